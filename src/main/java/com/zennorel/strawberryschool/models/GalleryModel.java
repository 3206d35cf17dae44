package com.zennorel.strawberryschool.models;

/**
 * A gallery album (its id and name) or one of its photos (URL and name).
 */
public class GalleryModel {
    private int galleryId;
    private String photoUrl;
    private String photoName;

    public int getGalleryId() {
        return galleryId;
    }

    public void setGalleryId(int galleryId) {
        this.galleryId = galleryId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }
}
