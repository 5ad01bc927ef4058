package com.valsaro.diagnostics.frameworks.tmocommons.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * ISO 8601 date format with milliseconds that keeps the device's time zone offset.
 */
public class TMobileDateFormatWithTimezone {

    @Inject
    public TMobileDateFormatWithTimezone() {
    }

    public String formatWithLocalTimezone(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(timestamp));
    }
}
