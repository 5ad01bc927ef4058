/*
 * Helpers for development logging: level constants with one-letter labels, a timing log line
 * written through Timber, and intent formatting.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import timber.log.Timber;

public class DevLogUtils {

    /**
     * These values match the android.util.Log priority constants, from 2 for verbose through 7 for
     * assert.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    @Inject
    public DevLogUtils() {
    }

    /**
     * Serializes intent object.
     */
    private String getIntentAsFormattedString(Intent intent) {

        // Produces an Action line, then one "key value (class name)" line per extra, writing null
        // for both value and class when an extra is null. A null intent yields an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        if (intent != null) {
            stringBuilder.append("--INTENT--\n");
            stringBuilder.append("Action: ");
            stringBuilder.append(intent.getAction());
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                stringBuilder.append("\nWith extras:\n");
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    if (value != null) {
                        stringBuilder.append(String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
                    } else {
                        stringBuilder.append(String.format("%s %s (%s)", key, "null", "null"));
                    }
                    stringBuilder.append("\n");
                }
            } else {
                stringBuilder.append("\nWithout extras.");
            }
        }
        return stringBuilder.toString();
    }

    public void logEventTimeMessage(String eventName, long startTimeMillis) {

        // startTimeMillis is printed unchanged, so the caller decides whether it holds a timestamp
        // or a duration.
        Timber.d("%s %s :: %s millis", "[event_time]", eventName, startTimeMillis);
    }

    /**
     * Any level outside 2 to 7 returns the word default instead of a letter.
     */
    public String getLogChar(int level) {
        String logChar = "default";

        switch (level) {
            case VERBOSE:
                logChar = "V";
                break;
            case DEBUG:
                logChar = "D";
                break;
            case INFO:
                logChar = "I";
                break;
            case WARN:
                logChar = "W";
                break;
            case ERROR:
                logChar = "E";
                break;
            case ASSERT:
                logChar = "A";
                break;
            default:
        }
        return logChar;
    }

    /**
     * Ignores the intent and always returns the same fixed text.
     */
    public String getLogMessage(Intent intent) {
        return "Intent details are not logged for release";
    }
}
