package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.text.style.ReplacementSpan;

import com.valsaro.diagnostics.frameworks.tmocommons.time.Time;

import java.util.Calendar;
import java.util.Date;

/**
 * Format is a static utility class used for time, date, and size formatting.
 */
public final class Format {

    private static final String NULL = "null";
    private static final String TIMEZONE_FORMAT = "zz";
    private static final String LONG_DATE_FORMAT = "MMMM d, yyyy";
    private static final String DATE_FORMAT_24 = "kk:mm";
    private static final String DATE_FORMAT_12 = "hh:mm a";
    /**
     * 1024 * 1024 = 1,048,576 bytes. Sizes up to and including this take the fixed two-decimal MB
     * path in sizeInMegabytes.
     */
    private static final long MB_SIZE = 1024 * 1024;
    private static final String MB_SUFFIX = "MB";

    /**
     * Static class so cannot be instantiated.
     */
    private Format() {

    }



    /**
     * As a ReplacementSpan, the covered range is laid out as one unit, so lines never wrap inside
     * it. It is drawn as the plain text on the baseline y.
     */
    public static class NonbreakingSpan extends ReplacementSpan {

        private NonbreakingSpan() {
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metrics) {
            // The width is the measured text width rounded to whole pixels. metrics is left
            // untouched.
            return Math.round(paint.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(text, start, end, x, y, paint);
        }
    }

    /**
     * Returns time format based on the user's preference (24-hour, 12-hour, etc.).
     *
     * @param context Application context
     * @return DATE_FORMAT_24 or DATE_FORMAT_12
     */
    private static String getTimeFormat(Context context) {
        // The user's 12/24-hour setting is read again on every call, so output follows a change in
        // settings without a restart.
        if (DateFormat.is24HourFormat(context)) {
            return DATE_FORMAT_24;
        }

        return DATE_FORMAT_12;
    }

    /**
     * Returns the long date and time format.
     *
     * @param context Application context
     * @param date    Date to format
     * @return Formatted date and time string
     */
    public static String longDateAndTime(Context context, Date date) {
        return DateFormat.format(LONG_DATE_FORMAT, date) + ", " + DateFormat.format(getTimeFormat(context), date);
    }

    /**
     * Returns the long date and time format with timezone.
     *
     * @param context Application context
     * @param date    Date to format
     * @return Formatted date and time with timezone string
     */
    public static String longDateWithTimezone(Context context, Date date) {
        // The time zone comes last, after a space, as the date in the default zone.
        return DateFormat.format(LONG_DATE_FORMAT, date) + ", " + DateFormat.format(getTimeFormat(context), date) + " " + DateFormat.format(TIMEZONE_FORMAT, date);
    }

    /**
     * Returns the short date format.
     *
     * @param context Application context
     * @param date    Date to format
     * @return Formatted date string
     */
    public static String shortDate(Context context, Date date) {
        // The date uses the locale's short date pattern, not a fixed pattern.
        return DateFormat.getDateFormat(context).format(date);
    }

    /**
     * Returns the short date and time format.
     *
     * @param context Application context
     * @param date    Date to format
     * @return Formatted date and time string
     */
    public static String shortDateAndTime(Context context, Date date) {
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.format(getTimeFormat(context), date);
    }

    /**
     * Returns the formatted size string.
     *
     * @param context Application context
     * @param size    Size to format
     * @return Formatted size
     */
    public static String size(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Returns the formatted size string in MB format if the size is less than or equal to the predefined
     * MB threshold and a context is given.
     *
     * @param context Application context
     * @param size    Size to format
     * @return Formatted size in MB format if not larger than 1MB
     */
    public static String sizeInMegabytes(Context context, long size) {
        String sizeFormat;

        // Example: 524,288 bytes gives 0.5, which prints as "0.50MB". String.format uses the
        // default locale, so the decimal mark may be a comma. Larger sizes, or a null context, go
        // to formatFileSize, which picks its own unit.
        if (size <= MB_SIZE && context != null) {
            float mbSize = (float) size / MB_SIZE;
            sizeFormat = String.format("%.2f", mbSize) + MB_SUFFIX;
        } else {
            sizeFormat = Formatter.formatFileSize(context, size);
        }

        return sizeFormat;
    }

    /**
     * Returns the time format.
     *
     * @param context Application context
     * @param myTime  Time to format
     * @return Formatted time
     */
    public static String time(Context context, Time myTime) {
        // The calendar starts at the current time in the default zone before myTime sets its
        // values.
        Calendar cal = Calendar.getInstance();
        myTime.setTimeToCalendar(cal);

        return DateFormat.format(getTimeFormat(context), cal).toString();
    }

    /**
     * Returns the quoted string representation of an object.
     *
     * @param object Object to represent
     * @return Quoted representation or "null" if null
     */
    public static String valueOf(Object object) {
        // Non-null values are wrapped in double quotes, so a null object ("null") can be told
        // apart from the string "null" ("\"null\"").
        if (object == null) {
            return NULL;
        } else {
            return "\"" + object + "\"";
        }
    }
}
