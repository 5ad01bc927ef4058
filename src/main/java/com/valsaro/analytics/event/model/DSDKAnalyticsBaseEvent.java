/*
 * Holds the fields that analytics events share: a numeric type and two clock readings taken when
 * the object is created. Each of these can be overwritten through its setter.
 */
package com.valsaro.analytics.event.model;

import android.os.SystemClock;

public abstract class DSDKAnalyticsBaseEvent {

    /**
     * Type codes meant for setType. The type field starts at 0, which matches none of them until
     * setType is called.
     */
    public static final int INTENT_TYPE = 1;
    public static final int EVENT_TYPE = 2;
    public static final int REPORT_TYPE = 3;

    private int type;
    private long timestamp = System.currentTimeMillis();
    /**
     * Time since boot comes from elapsedRealtime, so unlike the wall-clock timestamp above, it
     * does not change when the device clock is changed.
     */
    private long timeSinceBoot = SystemClock.elapsedRealtime();

    public long getTimeSinceBoot() {
        return timeSinceBoot;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setTimeSinceBoot(long timeSinceBoot) {
        this.timeSinceBoot = timeSinceBoot;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
