package com.valsaro.diagnostics.issueassist.coverage.schedule;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class ScheduleMonitor {

    private static final int DAY_TIME_MODULO = 30;
    private static final int NIGHT_TIME_MODULO = 2;
    private static final int NIGHT_END_HOUR = 6; //end hour

    /**
     * Hours 0 to 5 in the device's default time zone count as night; from hour 6 on it is day.
     */
    private static boolean atNight(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        final int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        return nowHour < NIGHT_END_HOUR;
    }

    /**
     * @return Start of the current timeslot: two-hour slots at night, 30-minute slots during the day.
     */
    public static long getCurrentTimeslot() {
        final Date now = new Date(System.currentTimeMillis());
        // The time is read once, so the night check and the slot calculation use the same instant.
        return atNight(now) ? getNightTimeslot(now) : getDayTimeslot(now);
    }

    /**
     * @return Start of the 30-minute slot containing the given date, truncated to whole minutes.
     */
    private static long getDayTimeslot(final Date date) {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        final int nowMinute = cal.get(Calendar.MINUTE);
        // For example, minute 47 gives mod 17, so the slot starts at minute 30.
        final int mod = nowMinute % DAY_TIME_MODULO;
        final int timeframeMinute = nowMinute - mod;
        cal.set(Calendar.MINUTE, timeframeMinute);
        final Date timeframe = cal.getTime();
        // Calendar keeps the seconds and milliseconds; cutting to whole minutes drops them, so
        // 14:47:31.250 becomes 14:30:00.000.
        return TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(timeframe.getTime()));
    }

    /**
     * @return Start of the two-hour slot containing the given date, truncated to whole hours.
     */
    private static long getNightTimeslot(final Date date) {

        final Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        final int nowHour = cal.get(Calendar.HOUR_OF_DAY);
        // Night slots start at hours 0, 2 and 4; for example, hour 3 gives mod 1 and slot hour 2.
        final int mod = nowHour % NIGHT_TIME_MODULO;
        final int timeframeHour = nowHour - mod;
        cal.set(Calendar.HOUR_OF_DAY, timeframeHour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        final Date timeframe = cal.getTime();
        // Minutes, seconds and milliseconds are cleared in local time, so 03:45:10 becomes
        // 02:00:00 whatever the UTC offset.
        return timeframe.getTime();
    }

    private ScheduleMonitor() {
    }
}
