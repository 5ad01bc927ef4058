/*
 * Gson model of one day of appointment availability: the date, the day and that day's time slot
 * strings, each returned as-is by its getter.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AvailableTimeSlots {

    @Expose
    public String date;

    @Expose
    public String day;

    @Expose
    public List<String> timeSlots;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public List<String> getTimeSlots() {
        return timeSlots;
    }
}
