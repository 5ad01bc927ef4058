/*
 * Lazily created shared helper that formats epoch millis as UTC timestamps and measures how far a
 * parsed TTL string lies from now, in whole days or minutes. A parse failure surfaces as
 * AgentException from stringToDate and as IllegalStateException from the diff methods.
 */
package com.valsaro.tmoid.sdk.impl.util;

import com.valsaro.tmoid.sdk.AgentException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static DateUtil instance;
    public long currentMilliSec = 0;

    public static DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }

    /**
     * Integer division truncates toward zero: a TTL 36 hours ahead gives 1, and one 36 hours past
     * gives -1. No zone is set on the format, so parsing uses the device's default zone.
     */
    public long diffDays(String ttl, String dateFormat) {
        Date ttlDate;
        try {
            ttlDate = stringToDate(new SimpleDateFormat(dateFormat, Locale.US), ttl);
        } catch (AgentException e) {
            throw new IllegalStateException("Cannot parse TTL=" + ttl, e);
        }
        long nowDate = System.currentTimeMillis();
        return ((ttlDate.getTime() - nowDate) / (1000 * 60 * 60 * 24));
    }

    public long diffMinutes(String ttl, String dateFormat) {
        Date ttlDate;
        try {
            ttlDate = stringToDate(new SimpleDateFormat(dateFormat, Locale.US), ttl);
        } catch (AgentException e) {
            throw new IllegalStateException("Cannot parse TTL=" + ttl, e);
        }
        long nowDate = System.currentTimeMillis();
        // The same truncation applies in minutes: a TTL 90 seconds ahead gives 1.
        return ((ttlDate.getTime() - nowDate) / (1000 * 60));
    }

    public long getDuration() {
        // With currentMilliSec still at its initial 0, this returns the full current epoch time.
        return System.currentTimeMillis() - currentMilliSec;
    }

    public String getTimeStamp(String dateFormat, long timeInMills) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        // Output is in UTC regardless of the device zone, which matches the literal 'Z' in
        // DATE_FORMAT.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(timeInMills);
    }

    public Date stringToDate(DateFormat format, String string) throws AgentException {
        try {
            return format.parse(string);
        } catch (ParseException e) {
            throw new AgentException(e);
        }
    }

    public String getTimeStamp(long timeInMills) {
        return getTimeStamp(DATE_FORMAT, timeInMills);
    }

    public String getTimeStamp(String dateFormat, Date date) {
        return getTimeStamp(dateFormat, date.getTime());
    }

    public String getTimeStamp(Date date) {
        return getTimeStamp(date.getTime());
    }
}
