/*
 * Carries one message that a parent received, with the sender's ids, its date, its text and the
 * teacher's name. Accessors only copy values in and out.
 */
package com.zennorel.strawberryschool.models;

public class ParentRecivedMsgModel {
    /**
     * The four ids are ints and read as 0 when a source never sets them. ReciveMsgFromTeacherModel
     * holds the same kinds of ids as Strings, so moving data between the two needs
     * Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on empty or
     * non-numeric text.
     */
    private int ParentRecivedMsg_ParentId;
    private int ParentRecivedMsg_TeacherId;
    private int ParentRecivedMsg_Standard_Id;
    private int ParentRecivedMsg_Division_Id;
    /**
     * The date is kept as unparsed text.
     */
    private String ParentRecivedMsg_Date;
    private String ParentRecivedMsg_Message;
    /**
     * The name is stored separately and is never looked up from TeacherId, so the two can disagree
     * if the caller sets them from different sources.
     */
    private String teacherName;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getParentRecivedMsg_ParentId() {
        return ParentRecivedMsg_ParentId;
    }

    public void setParentRecivedMsg_ParentId(int parentRecivedMsg_ParentId) {
        ParentRecivedMsg_ParentId = parentRecivedMsg_ParentId;
    }

    public int getParentRecivedMsg_TeacherId() {
        return ParentRecivedMsg_TeacherId;
    }

    public void setParentRecivedMsg_TeacherId(int parentRecivedMsg_TeacherId) {
        ParentRecivedMsg_TeacherId = parentRecivedMsg_TeacherId;
    }

    public int getParentRecivedMsg_Standard_Id() {
        return ParentRecivedMsg_Standard_Id;
    }

    public void setParentRecivedMsg_Standard_Id(int parentRecivedMsg_Standard_Id) {
        ParentRecivedMsg_Standard_Id = parentRecivedMsg_Standard_Id;
    }

    public int getParentRecivedMsg_Division_Id() {
        return ParentRecivedMsg_Division_Id;
    }

    public void setParentRecivedMsg_Division_Id(int parentRecivedMsg_Division_Id) {
        ParentRecivedMsg_Division_Id = parentRecivedMsg_Division_Id;
    }

    public String getParentRecivedMsg_Date() {
        return ParentRecivedMsg_Date;
    }

    public void setParentRecivedMsg_Date(String parentRecivedMsg_Date) {
        ParentRecivedMsg_Date = parentRecivedMsg_Date;
    }

    public String getParentRecivedMsg_Message() {
        return ParentRecivedMsg_Message;
    }

    public void setParentRecivedMsg_Message(String parentRecivedMsg_Message) {
        ParentRecivedMsg_Message = parentRecivedMsg_Message;
    }
}
