/*
 * Holds one subject's id and name together with its total, obtained and passing marks.
 */
package com.zennorel.strawberryschool.models;

public class SubjectModel {
    private int subjectId;
    private String subjectName;
    /**
     * The marks are Strings, so comparisons must parse them first. As Strings, "9".compareTo("10")
     * is positive, so an obtained mark of 9 would wrongly rank above a passing mark of 10.
     */
    private String totalMarks;
    private String obtainMarks;
    private String passingMark;

    public String getPassingMark() {
        return passingMark;
    }

    public void setPassingMark(String passingMark) {
        this.passingMark = passingMark;
    }

    public String getObtainMarks() {
        return obtainMarks;
    }

    public void setObtainMarks(String obtainMarks) {
        this.obtainMarks = obtainMarks;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
