package com.valsaro.diagnostics.frameworks.tmocommons.time;

/**
 * Date format of the reports with milliseconds: ISO 8601 in UTC.
 */
public class TMobileDateFormatWithMilliseconds extends TMobileDateFormat {

    public TMobileDateFormatWithMilliseconds() {
        super("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }
}
