/*
 * Plain mutable holder with a getter and setter per field and no validation; fields keep their
 * defaults (null or zero) until a setter runs, so readers must allow for missing values, as in the
 * image-only case.
 */
package com.zennorel.strawberryschool.models;

/**
 * One achievement, or one of its photos when only the image is set.
 */
public class AchievementModel {
    private int achievementId;
    private String achievementTitle;
    private String achievementDescription;
    /**
     * Kept as text and never parsed here, so any date format passes through unchanged.
     */
    private String achievementDate;
    /**
     * Only the string is stored; nothing here loads or checks the image.
     */
    private String achievementImage;

    public int getAchievementId() {
        return achievementId;
    }

    public void setAchievementId(int achievementId) {
        this.achievementId = achievementId;
    }

    public String getAchievementTitle() {
        return achievementTitle;
    }

    public void setAchievementTitle(String achievementTitle) {
        this.achievementTitle = achievementTitle;
    }

    public String getAchievementDescription() {
        return achievementDescription;
    }

    public void setAchievementDescription(String achievementDescription) {
        this.achievementDescription = achievementDescription;
    }

    public String getAchievementDate() {
        return achievementDate;
    }

    public void setAchievementDate(String achievementDate) {
        this.achievementDate = achievementDate;
    }

    public String getAchievementImage() {
        return achievementImage;
    }

    public void setAchievementImage(String achievementImage) {
        this.achievementImage = achievementImage;
    }
}
