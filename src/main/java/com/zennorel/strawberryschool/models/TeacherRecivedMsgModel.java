/*
 * Carries one message that a teacher received, with the parent, teacher, standard and division
 * ids, its date, its text and the student's name. The layout mirrors ParentRecivedMsgModel, with a
 * student name where that class has a teacher name.
 */
package com.zennorel.strawberryschool.models;

public class TeacherRecivedMsgModel {
    /**
     * The ids are ints and default to 0 when a source leaves them unset. A 0 cannot be told apart
     * from a real id of 0.
     */
    private int TeacherRecivedMsg_ParentId;
    private int TeacherRecivedMsg_TeacherId;
    private int TeacherRecivedMsg_Standard_Id;
    private int TeacherRecivedMsg_Division_Id;
    /**
     * The date is stored as unparsed text, so ordering messages by it compares characters, not
     * times.
     */
    private String TeacherRecivedMsg_Date;
    private String TeacherRecivedMsg_Message;
    /**
     * The student name is set on its own and is never derived from ParentId.
     */
    private String studentName;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getTeacherRecivedMsg_ParentId() {
        return TeacherRecivedMsg_ParentId;
    }

    public void setTeacherRecivedMsg_ParentId(int teacherRecivedMsg_ParentId) {
        TeacherRecivedMsg_ParentId = teacherRecivedMsg_ParentId;
    }

    public int getTeacherRecivedMsg_TeacherId() {
        return TeacherRecivedMsg_TeacherId;
    }

    public void setTeacherRecivedMsg_TeacherId(int teacherRecivedMsg_TeacherId) {
        TeacherRecivedMsg_TeacherId = teacherRecivedMsg_TeacherId;
    }

    public int getTeacherRecivedMsg_Standard_Id() {
        return TeacherRecivedMsg_Standard_Id;
    }

    public void setTeacherRecivedMsg_Standard_Id(int teacherRecivedMsg_Standard_Id) {
        TeacherRecivedMsg_Standard_Id = teacherRecivedMsg_Standard_Id;
    }

    public int getTeacherRecivedMsg_Division_Id() {
        return TeacherRecivedMsg_Division_Id;
    }

    public void setTeacherRecivedMsg_Division_Id(int teacherRecivedMsg_Division_Id) {
        TeacherRecivedMsg_Division_Id = teacherRecivedMsg_Division_Id;
    }

    public String getTeacherRecivedMsg_Date() {
        return TeacherRecivedMsg_Date;
    }

    public void setTeacherRecivedMsg_Date(String teacherRecivedMsg_Date) {
        TeacherRecivedMsg_Date = teacherRecivedMsg_Date;
    }

    public String getTeacherRecivedMsg_Message() {
        return TeacherRecivedMsg_Message;
    }

    public void setTeacherRecivedMsg_Message(String teacherRecivedMsg_Message) {
        TeacherRecivedMsg_Message = teacherRecivedMsg_Message;
    }
}
