/*
 * Holds one timetable entry: a time value plus one String for each weekday from Monday to
 * Saturday. A full timetable is a list of these objects, one per time value.
 */
package com.zennorel.strawberryschool.models;

public class StudentTimeTableModel {
    /**
     * The time is kept as text, so ordering entries by it is a character comparison, not a clock
     * comparison.
     */
    private String Student_TimeTable_Time;
    /**
     * There are exactly six day fields and no Sunday field. Each day has its own getter, so code
     * that walks the days must call all six getters in turn. Supporting another day means adding a
     * field, a getter and a setter.
     */
    private String Student_TimeTable_Monday;
    private String Student_TimeTable_Tuesday;
    private String Student_TimeTable_Wednesday;
    private String Student_TimeTable_Thursday;
    private String Student_TimeTable_Friday;
    private String Student_TimeTable_Saturday;

    public String getStudent_TimeTable_Time() {
        return Student_TimeTable_Time;
    }

    public void setStudent_TimeTable_Time(String student_TimeTable_Time) {
        Student_TimeTable_Time = student_TimeTable_Time;
    }

    public String getStudent_TimeTable_Monday() {
        return Student_TimeTable_Monday;
    }

    public void setStudent_TimeTable_Monday(String student_TimeTable_Monday) {
        Student_TimeTable_Monday = student_TimeTable_Monday;
    }

    public String getStudent_TimeTable_Tuesday() {
        return Student_TimeTable_Tuesday;
    }

    public void setStudent_TimeTable_Tuesday(String student_TimeTable_Tuesday) {
        Student_TimeTable_Tuesday = student_TimeTable_Tuesday;
    }

    public String getStudent_TimeTable_Wednesday() {
        return Student_TimeTable_Wednesday;
    }

    public void setStudent_TimeTable_Wednesday(String student_TimeTable_Wednesday) {
        Student_TimeTable_Wednesday = student_TimeTable_Wednesday;
    }

    public String getStudent_TimeTable_Thursday() {
        return Student_TimeTable_Thursday;
    }

    public void setStudent_TimeTable_Thursday(String student_TimeTable_Thursday) {
        Student_TimeTable_Thursday = student_TimeTable_Thursday;
    }

    public String getStudent_TimeTable_Friday() {
        return Student_TimeTable_Friday;
    }

    public void setStudent_TimeTable_Friday(String student_TimeTable_Friday) {
        Student_TimeTable_Friday = student_TimeTable_Friday;
    }

    public String getStudent_TimeTable_Saturday() {
        return Student_TimeTable_Saturday;
    }

    public void setStudent_TimeTable_Saturday(String student_TimeTable_Saturday) {
        Student_TimeTable_Saturday = student_TimeTable_Saturday;
    }
}
