package com.valsaro.diagnostics.frameworks.tmocommons.time;

import java.util.Calendar;

/**
 * A time of day: hour (0-23) and minute.
 */
public class Time {

    private final int hour;
    private final int minute;

    public Time(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    /**
     * Sets this time of day on the calendar, keeping its date.
     */
    public void setTimeToCalendar(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
