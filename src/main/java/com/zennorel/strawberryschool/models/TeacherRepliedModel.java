/*
 * Holds one teacher reply as a student name, a date string and the message text.
 */
package com.zennorel.strawberryschool.models;

public class TeacherRepliedModel {
    /**
     * All three values are Strings that stay null until their setters run. None of them is parsed
     * or validated.
     */
    private String TeacherReplied_StudentName;
    private String TeacherReplied_date;
    private String TeacherReplied_Msg;

    public String getTeacherReplied_StudentName() {
        return TeacherReplied_StudentName;
    }

    public void setTeacherReplied_StudentName(String teacherReplied_StudentName) {
        TeacherReplied_StudentName = teacherReplied_StudentName;
    }

    public String getTeacherReplied_date() {
        return TeacherReplied_date;
    }

    public void setTeacherReplied_date(String teacherReplied_date) {
        TeacherReplied_date = teacherReplied_date;
    }

    public String getTeacherReplied_Msg() {
        return TeacherReplied_Msg;
    }

    public void setTeacherReplied_Msg(String teacherReplied_Msg) {
        TeacherReplied_Msg = teacherReplied_Msg;
    }
}
