// Stand-in for the Android Image Cropper library's CropImageView (the cropper library isn't served).
// Only the Guidelines choice the app passes to CropImage.activity(...).
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF
    }
}
