package com.valsaro.pr.analyticssdk.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * Time helpers for analytics timestamps: epoch milliseconds in, Date out.
 */
public final class AnalyticsCalendar {

    private AnalyticsCalendar() {
    }

    /**
     * The Date for the given epoch milliseconds; 0 gives the epoch itself.
     */
    public static Date date(long timeInMillis) {
        return new Date(timeInMillis);
    }

    /**
     * The current time in epoch milliseconds.
     */
    public static long getCurrentTime(@NonNull Context context) {
        return System.currentTimeMillis();
    }
}
