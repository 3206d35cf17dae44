/*
 * Carries one message from a teacher, with the parent, teacher, standard and division ids, a date,
 * the text, the student and teacher names, and an id of its own. Every field is a String.
 */
package com.zennorel.strawberryschool.models;

public class ReciveMsgFromTeacherModel {
    /**
     * The ids are Strings here, while ParentRecivedMsgModel uses ints, so conversions must parse
     * them. An empty or non-numeric value makes Integer.parseInt throw.
     */
    private String ParentID;
    private String TeacherID;
    /**
     * The date is held as raw text.
     */
    private String date1;
    private String Message;
    private String DivisionID;
    private String StdID;
    private String StudentName;
    private String TeacherName;
    /**
     * The record's own id is also a String, so compare it with equals.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacherID() {
        return TeacherID;
    }

    public void setTeacherID(String teacherID) {
        TeacherID = teacherID;
    }

    public String getParentID() {
        return ParentID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getStdID() {
        return StdID;
    }

    public void setStdID(String stdID) {
        StdID = stdID;
    }

    public String getDivisionID() {
        return DivisionID;
    }

    public void setDivisionID(String divisionID) {
        DivisionID = divisionID;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }
}
