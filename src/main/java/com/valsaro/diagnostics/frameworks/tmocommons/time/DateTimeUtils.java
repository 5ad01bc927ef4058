package com.valsaro.diagnostics.frameworks.tmocommons.time;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Time formatting for logs and storage records.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * @return the current time as a report timestamp (ISO 8601, UTC)
     */
    public static String getCurrentTimeStamp() {
        return new TMobileDateFormat().format(new Date());
    }

    /**
     * Readable form of a duration in milliseconds, as "1d 2h 3m 4s 5ms" without the zero parts.
     */
    public static String getHumanReadableTime(long millis) {
        if (millis == 0) {
            return "0ms";
        }
        StringBuilder sb = new StringBuilder();
        if (millis < 0) {
            sb.append('-');
            millis = -millis;
        }
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        long ms = millis % 1000;
        append(sb, days, "d");
        append(sb, hours, "h");
        append(sb, minutes, "m");
        append(sb, seconds, "s");
        append(sb, ms, "ms");
        return sb.toString().trim();
    }

    private static void append(StringBuilder sb, long value, String unit) {
        if (value > 0) {
            sb.append(value).append(unit).append(' ');
        }
    }
}
