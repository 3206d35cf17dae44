/*
 * Pairs one student notification's date string with its message text.
 */
package com.zennorel.strawberryschool.models;

public class StudentNotificationModel {
    /**
     * Both values are plain Strings that stay null until set, and the date is never parsed.
     */
    private String Student_Notification_Date;
    private String Student_Notification_Msg;

    public String getStudent_Notification_Date() {
        return Student_Notification_Date;
    }

    public void setStudent_Notification_Date(String student_Notification_Date) {
        Student_Notification_Date = student_Notification_Date;
    }

    public String getStudent_Notification_Msg() {
        return Student_Notification_Msg;
    }

    public void setStudent_Notification_Msg(String student_Notification_Msg) {
        Student_Notification_Msg = student_Notification_Msg;
    }
}
