/*
 * Holds a standard's numeric id and display name.
 */
package com.zennorel.strawberryschool.models;

public class StandardModel {
    /**
     * The id is an int and reads as 0 until it is set.
     */
    private int StandardId;
    private String StandardName;

    public int getStandardId() {
        return StandardId;
    }

    public void setStandardId(int standardId) {
        StandardId = standardId;
    }

    public String getStandardName() {
        return StandardName;
    }

    public void setStandardName(String standardName) {
        StandardName = standardName;
    }
}
