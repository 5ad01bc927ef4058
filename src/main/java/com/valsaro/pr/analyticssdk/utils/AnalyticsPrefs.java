/*
 * Stores the first and the most recent app launch times as longs in the app's default
 * SharedPreferences and reads them back. init must be called first to supply the Context and the
 * preferences instance that every later read and write uses through static fields.
 */
package com.valsaro.pr.analyticssdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public final class AnalyticsPrefs {

    /**
     * Returned for any key that has never been saved, and written in place of the current time
     * when no Context is held.
     */
    private static final long DEFAULT_TIME = 0;
    private static final String EXTRA_FIRST_LAUNCH_TIME = "appLaunchTime";
    private static final String EXTRA_LAST_LAUNCH_TIME = "lastLaunchTime";

    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static SharedPreferences mPreferences;

    public static long getFirstLaunchTime() {
        return getLong(EXTRA_FIRST_LAUNCH_TIME);
    }

    public static long getLastLaunchTime() {
        return getLong(EXTRA_LAST_LAUNCH_TIME);
    }

    /**
     * Throws NullPointerException if init has not run, because mPreferences is only assigned
     * there.
     */
    private static long getLong(final String key) {
        return mPreferences.getLong(key, DEFAULT_TIME);
    }

    public static void init(@NonNull Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void saveFirstLaunchTime() {
        // The timestamp comes from AnalyticsCalendar.getCurrentTime using the stored Context; if
        // init was never called, mPreferences is also null, so setLong fails before the fallback
        // value matters.
        setLong(EXTRA_FIRST_LAUNCH_TIME, mContext != null ? AnalyticsCalendar.getCurrentTime(mContext) : DEFAULT_TIME);
    }

    public static void saveLastLaunchTime() {
        setLong(EXTRA_LAST_LAUNCH_TIME, mContext != null ? AnalyticsCalendar.getCurrentTime(mContext) : DEFAULT_TIME);
    }

    private static void setLong(final String key, final long value) {
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read right after the save already sees the new value.
        mPreferences.edit().putLong(key, value).apply();
    }
}
