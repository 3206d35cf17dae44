/*
 * Holds a shared display constant: the rupee sign followed by one space.
 */
package com.zennorel.strawberryschool.utils;

public interface Constants {
    String RUPEE_SYMBOL = "\u20B9 ";
}
