package com.zennorel.strawberryschool.activities.ParentActivity;

/**
 * One exam in the result screen's spinner; the id arrives as a JSON string.
 */
public class ExamName {
    private String id;
    private String examName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
