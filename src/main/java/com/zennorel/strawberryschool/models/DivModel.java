/*
 * Holds a division's numeric id and display name.
 */
package com.zennorel.strawberryschool.models;

public class DivModel {
    /**
     * The id is an int that reads as 0 until it is set.
     */
    private int DivID;
    private String DivName;

    public int getDivID() {
        return DivID;
    }

    public void setDivID(int divID) {
        DivID = divID;
    }

    public String getDivName() {
        return DivName;
    }

    public void setDivName(String divName) {
        DivName = divName;
    }
}
