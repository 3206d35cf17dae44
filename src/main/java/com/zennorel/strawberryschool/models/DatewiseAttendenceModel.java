/*
 * Pairs one attendance date-time string with a status string and does no parsing.
 */
package com.zennorel.strawberryschool.models;

public class DatewiseAttendenceModel {
    /**
     * The date-time is stored as unparsed text, so sorting by it compares characters, not dates.
     */
    private String attendantdatetime;
    private String status;

    public String getAttendantdatetime() {
        return attendantdatetime;
    }

    public void setAttendantdatetime(String attendantdatetime) {
        this.attendantdatetime = attendantdatetime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
