/*
 * Holds one callback slot as separate raw date and time strings plus a selection flag. Every
 * derived getter first combines date and time into an ISO date-time string through DateTimeUtils,
 * then parses that string into a Date or formats it for display.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.repository.models.callbackoptions;

import com.valsaro.pr.mytmobile.utils.DateTimeUtils;

import java.util.Date;

/**
 * Represents a selected Date and time.
 */
public class SelectedDate {
    private String date;
    private String time;
    private boolean isSelected;

    public String getDate() {
        return date;
    }

    public Date getDateObject() {
        return DateTimeUtils.getRepCallbackAppointmentDateObject(getISODateTime());
    }

    public String getISODateTime() {
        return DateTimeUtils.convertRepCallbackSelectedTimeToISO(date, time);
    }

    public String getReadableSlotDate() {
        return DateTimeUtils.formatRepCallbackAppointmentSlotDate(getISODateTime());
    }

    public String getReadableTime() {
        return DateTimeUtils.formatRepCallbackAppointmentTime(getISODateTime());
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets the raw date string; set both date and time before calling any ISO-based getter,
     * because each of those getters combines the two fields.
     */
    public void setDates(String date) {
        this.date = date;
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
