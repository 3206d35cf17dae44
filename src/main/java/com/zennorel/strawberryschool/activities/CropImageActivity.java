/*
 * Shows the activity_crop_image layout; onCreate sets the content view and adds no logic or
 * listeners.
 */
package com.zennorel.strawberryschool.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennorel.strawberryschool.R;

public class CropImageActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
    }

}
