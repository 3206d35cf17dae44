/*
 * Holds one student as seen when a teacher takes attendance: an id, a name, and the standard and
 * division the student belongs to, each with its id and name.
 */
package com.zennorel.strawberryschool.models;

public class Teacher_Student_Attendace_Model {
    /**
     * The student id is an int, but StandardID and DivisonID are Strings. Matching them against
     * the int ids in StandardModel or DivModel needs Integer.parseInt, which throws on empty text.
     */
    private int Student_id;
    private String Student_name;
    private String StandardID;
    private String DivisonID;
    /**
     * The division and standard names are stored separately from their ids, and nothing keeps the
     * two pairs consistent.
     */
    private String DivName;
    private String StandardName;

    public String getStandardID() {
        return StandardID;
    }

    public void setStandardID(String standardID) {
        StandardID = standardID;
    }

    public String getDivisonID() {
        return DivisonID;
    }

    public void setDivisonID(String divisonID) {
        DivisonID = divisonID;
    }

    public String getDivName() {
        return DivName;
    }

    public void setDivName(String divName) {
        DivName = divName;
    }

    public String getStandardName() {
        return StandardName;
    }

    public void setStandardName(String standardName) {
        StandardName = standardName;
    }

    public int getStudent_id() {
        return Student_id;
    }

    public void setStudent_id(int student_id) {
        Student_id = student_id;
    }

    public String getStudent_name() {
        return Student_name;
    }

    public void setStudent_name(String student_name) {
        Student_name = student_name;
    }
}
