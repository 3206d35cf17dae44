/*
 * Describes one event with a name, a description, a date string, a thumbnail and two image
 * references.
 */
package com.zennorel.strawberryschool.models;

import java.io.Serializable;

/**
 * Instances can go through Java object serialization because every field is a String or an int. No
 * serialVersionUID is declared, so the runtime computes one from the class structure, and adding
 * or renaming members changes it.
 */
public class EventsModel implements Serializable {
    private String EventsName;
    private String EventsDescription;
    private String EventsThumbnails;
    /**
     * There are exactly two fixed image slots besides the thumbnail, so a third image needs a new
     * field.
     */
    private String EventsImage1;
    private String EventsImage2;
    private String EventDate;

    public String getEventsImage1() {
        return EventsImage1;
    }

    public void setEventsImage1(String eventsImage1) {
        EventsImage1 = eventsImage1;
    }

    public String getEventsImage2() {
        return EventsImage2;
    }

    public void setEventsImage2(String eventsImage2) {
        EventsImage2 = eventsImage2;
    }

    public int getEventsId() {
        return EventsId;
    }

    public void setEventsId(int eventsId) {
        EventsId = eventsId;
    }

    /**
     * The field sits below its accessors, which Java allows. Like any int field it reads as 0
     * until it is set.
     */
    private int EventsId;

    public String getEventsName() {
        return EventsName;
    }

    public void setEventsName(String eventsName) {
        EventsName = eventsName;
    }

    public String getEventsDescription() {
        return EventsDescription;
    }

    public void setEventsDescription(String eventsDescription) {
        EventsDescription = eventsDescription;
    }

    public String getEventsThumbnails() {
        return EventsThumbnails;
    }

    public void setEventsThumbnails(String eventsThumbnails) {
        EventsThumbnails = eventsThumbnails;
    }

    public String getEventDate() {
        return EventDate;
    }

    public void setEventDate(String eventDate) {
        EventDate = eventDate;
    }
}
