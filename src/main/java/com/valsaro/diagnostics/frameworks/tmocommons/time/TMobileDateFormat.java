package com.valsaro.diagnostics.frameworks.tmocommons.time;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date format of the reports: ISO 8601 in UTC, to the second.
 */
public class TMobileDateFormat extends SimpleDateFormat {

    public static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public TMobileDateFormat() {
        this(PATTERN);
    }

    public TMobileDateFormat(String pattern) {
        super(pattern, Locale.US);
        setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
