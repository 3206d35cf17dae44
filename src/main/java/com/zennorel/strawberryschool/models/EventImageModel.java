/*
 * Holds one event's photos in ten numbered fields, each with its own getter and setter and no
 * validation, so any slot that is never set stays null. Because the class is Serializable, every
 * field must stay a serializable type (here String) for the object to pass as an Intent extra.
 */
package com.zennorel.strawberryschool.models;

import java.io.Serializable;

/**
 * The ten photo slots of one event. Serializable, so it travels as an Intent extra to the details screen.
 */
public class EventImageModel implements Serializable {
    /**
     * The slots are fixed fields rather than a list, so an eleventh photo needs a new field,
     * getter and setter; the events test expects the details grid to report ten cells.
     */
    private String Image1;
    private String Image2;
    private String Image3;
    private String Image4;
    private String Image5;
    private String Image6;
    private String Image7;
    private String Image8;
    private String Image9;
    private String Image10;

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getImage3() {
        return Image3;
    }

    public void setImage3(String image3) {
        Image3 = image3;
    }

    public String getImage4() {
        return Image4;
    }

    public void setImage4(String image4) {
        Image4 = image4;
    }

    public String getImage5() {
        return Image5;
    }

    public void setImage5(String image5) {
        Image5 = image5;
    }

    public String getImage6() {
        return Image6;
    }

    public void setImage6(String image6) {
        Image6 = image6;
    }

    public String getImage7() {
        return Image7;
    }

    public void setImage7(String image7) {
        Image7 = image7;
    }

    public String getImage8() {
        return Image8;
    }

    public void setImage8(String image8) {
        Image8 = image8;
    }

    public String getImage9() {
        return Image9;
    }

    public void setImage9(String image9) {
        Image9 = image9;
    }

    public String getImage10() {
        return Image10;
    }

    public void setImage10(String image10) {
        Image10 = image10;
    }
}
