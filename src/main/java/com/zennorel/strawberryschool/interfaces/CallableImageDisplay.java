/*
 * Callback contract whose implementers receive an image URL string and show it.
 */
package com.zennorel.strawberryschool.interfaces;

public interface CallableImageDisplay {
    void displayImage(String url);
}
