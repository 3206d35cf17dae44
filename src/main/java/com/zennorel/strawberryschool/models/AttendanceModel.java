/*
 * Plain mutable holder for one attendance summary, keyed by a month name and year. Every field is
 * a String, and the class parses or checks nothing.
 */
package com.zennorel.strawberryschool.models;

public class AttendanceModel {
    private String MonthName;
    private String year;
    /**
     * The day counts are Strings, so any sum or percentage must parse them first. Nothing enforces
     * that present, absent and holiday counts fit within TotalDays.
     */
    private String TotalDays;
    private String HolidayCount;
    private String presentCount;
    private String absentcount;
    /**
     * The id is a String, unlike the int ids in DivModel and StandardModel, so compare it with
     * equals rather than ==.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMonthName() {
        return MonthName;
    }

    public void setMonthName(String monthName) {
        MonthName = monthName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTotalDays() {
        return TotalDays;
    }

    public void setTotalDays(String totalDays) {
        TotalDays = totalDays;
    }

    public String getHolidayCount() {
        return HolidayCount;
    }

    public void setHolidayCount(String holidayCount) {
        HolidayCount = holidayCount;
    }

    public String getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(String presentCount) {
        this.presentCount = presentCount;
    }

    public String getAbsentcount() {
        return absentcount;
    }

    public void setAbsentcount(String absentcount) {
        this.absentcount = absentcount;
    }
}
