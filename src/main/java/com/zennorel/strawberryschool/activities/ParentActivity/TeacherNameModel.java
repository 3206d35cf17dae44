/*
 * Holds one teacher assignment row. Only teach_id and TeacherName have getters here; assignid,
 * stdid and divid are set but can't be read back through this class.
 */
package com.zennorel.strawberryschool.activities.ParentActivity;

/**
 * A teacher assigned to the student's standard and division.
 */
public class TeacherNameModel {
    private String assignid;
    private String teach_id;
    private String stdid;
    private String divid;
    private String TeacherName;

    public void setAssignid(String assignid) {
        this.assignid = assignid;
    }

    public String getTeach_id() {
        return teach_id;
    }

    public void setTeach_id(String teach_id) {
        this.teach_id = teach_id;
    }

    public void setStdid(String stdid) {
        this.stdid = stdid;
    }

    public void setDivid(String divid) {
        this.divid = divid;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }
}
