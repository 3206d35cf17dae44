/*
 * Holds one teacher notification as a date string with teacher, standard and division names.
 */
package com.zennorel.strawberryschool.models;

public class TeacherNotificationModel {
    private String date1;
    private String teacherName;
    /**
     * Only names are kept, not the ids used in StandardModel and DivModel, so these values cannot
     * be matched to those records by id.
     */
    private String stdname;
    private String divName;

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStdname() {
        return stdname;
    }

    public void setStdname(String stdname) {
        this.stdname = stdname;
    }

    public String getDivName() {
        return divName;
    }

    public void setDivName(String divName) {
        this.divName = divName;
    }
}
