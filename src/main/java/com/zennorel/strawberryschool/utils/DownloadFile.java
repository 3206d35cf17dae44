package com.zennorel.strawberryschool.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Picasso target that saves the loaded bitmap as fileName under Pictures/StrawberrySchool, where
 * StudentHomeworkAdapter saves too, and shows it in the given view.
 */
public class DownloadFile implements Target {

    private String fileName;
    private ImageView imageView;

    public DownloadFile(String fileName, ImageView imageView) {
        this.fileName = fileName;
        this.imageView = imageView;
        // Picasso holds its targets weakly: the view keeps this one alive until the photo arrives.
        imageView.setTag(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "StrawberrySchool");
        directory.mkdirs();
        try (FileOutputStream fos = new FileOutputStream(new File(directory, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        e.printStackTrace();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
