/*
 * Holds one homework entry with an int id, a date string, a description and an image reference.
 */
package com.zennorel.strawberryschool.models;

public class HomweorkModel {
    /**
     * The id reads as 0 until it is set.
     */
    private int homeworkId;
    private String homeworkDate;
    private String homweorkDescription;
    /**
     * All String fields stay null until their setters run, so callers must handle a missing image.
     */
    private String homweorkImage;

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getHomeworkDate() {
        return homeworkDate;
    }

    public void setHomeworkDate(String homeworkDate) {
        this.homeworkDate = homeworkDate;
    }

    public String getHomweorkDescription() {
        return homweorkDescription;
    }

    public void setHomweorkDescription(String homweorkDescription) {
        this.homweorkDescription = homweorkDescription;
    }

    public String getHomweorkImage() {
        return homweorkImage;
    }

    public void setHomweorkImage(String homweorkImage) {
        this.homweorkImage = homweorkImage;
    }
}
