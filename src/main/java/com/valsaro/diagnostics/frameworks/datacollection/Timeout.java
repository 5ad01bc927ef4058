/*
 * Defines the app's fixed timeout periods, each with flags telling the alarm trigger whether to
 * wake the device, whether the period can be rescheduled, whether it may fire immediately and
 * whether it fires when idle. A constructor check forbids fireImmediatelyEnabled without
 * modifiable, so a bad constant fails when the enum class initialises. Lookup by name ignores
 * case, and toString reports the period and flags.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

/**
 * Application timeouts
 */

public enum Timeout {
    TEN_SECONDS(10000, false),
    TEN_SECONDS_WAKEFUL(10000, true),
    TWENTY_SECONDS(20000, false),
    TWENTY_SECONDS_WAKEFUL(20000, true),
    ONE_MINUTE(60 * 1000, false),
    FIVE_MINUTES(5 * 60 * 1000, false),
    FIVE_MINUTES_WAKEFUL(5 * 60 * 1000, true),
    THIRTY_MINUTES(30 * 60 * 1000, false),
    ONE_HOUR(60 * 60 * 1000, false),
    ONE_HOUR_WAKEFUL(60 * 60 * 1000, true),
    /**
     * 24*60*60*1000 = 86,400,000 ms, still within int range before widening to long.
     */
    TWENTY_FOUR_HOURS(24 * 60 * 60 * 1000, false),
    TWENTY_FOUR_HOURS_WAKEFUL(24 * 60 * 60 * 1000, true),
    /**
     * Modifiable with fireImmediatelyEnabled false, which satisfies the constructor check;
     * fireWhenIdle defaults to false.
     */
    TWENTY_FOUR_HOURS_WAKEFUL_MODIFIABLE(24 * 60 * 60 * 1000, true, true, false),
    /**
     * The only constant that uses the five-argument constructor, enabling both fire-immediately
     * and fire-when-idle.
     */
    ONE_HOUR_RETENTIVE(60 * 60 * 1000, true, true, true, true);

    private long milliseconds;
    private boolean isWakeful;
    private boolean modifiable;

    public boolean isFireImmediatelyEnabled() {
        return fireImmediatelyEnabled;
    }

    private boolean fireImmediatelyEnabled;

    /**
     * Four-argument form; fireWhenIdle defaults to false.
     */
    Timeout(long milliseconds, boolean isWakeful, boolean modifiable, boolean fireImmediatelyEnabled) {
        this(milliseconds, isWakeful, modifiable, fireImmediatelyEnabled, false);
    }


    Timeout(long milliseconds, boolean isWakeful, boolean modifiable, boolean fireImmediatelyEnabled, boolean fireWhenIdle) {
        this.milliseconds = milliseconds;
        this.isWakeful = isWakeful;
        this.modifiable = modifiable;
        this.fireImmediatelyEnabled = fireImmediatelyEnabled;
        this.fireWhenIdle = fireWhenIdle;
        Constraints.throwIfTrue(!modifiable && fireImmediatelyEnabled, "timeout cannot be not modifiable and has fireImmediatelyEnabled set to true!");
    }



    /**
     * Two-argument form: not modifiable, not fire-immediately and not fire-when-idle.
     */
    Timeout(long milliseconds, boolean isWakeful) {
        this(milliseconds, isWakeful, false, false);
    }

    @Nullable
    public static Timeout getTimeoutForName(String name) {
        for (Timeout timeout : values()) {
            // A null name matches nothing, so the method returns null, as it does for unknown
            // names; for example "one_hour" returns ONE_HOUR.
            if (timeout.name().equalsIgnoreCase(name)) return timeout;
        }

        return null;
    }

    public long getMilliseconds() {
        return milliseconds;
    }

    public boolean isEditableTimeout() {
        return modifiable;
    }

    public boolean isWakeful() {
        return isWakeful;
    }

    private boolean fireWhenIdle;

    public boolean shouldFireWhenIdle() {
        return fireWhenIdle;
    }

    @Override
    public String toString() {
        // TEN_SECONDS, for example, prints "TEN_SECONDS (NOT wakeful, NOT modifiable, NOT fire
        // when Idle, period 10000ms)".
        return name() + " (" +
                (isWakeful ? "" : "NOT ") + "wakeful, " +
                (modifiable ? "" : "NOT ") + "modifiable, " +
                (fireWhenIdle? "" : "NOT ") + "fire when Idle, " +
                "period " + milliseconds
                + "ms)";
    }
}
