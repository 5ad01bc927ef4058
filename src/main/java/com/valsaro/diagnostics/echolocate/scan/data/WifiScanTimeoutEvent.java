/*
 * Carries a Wi-Fi scan timeout, made of an id and the time it happened, to and from an Intent with
 * the WIFI_SCAN_TIMEOUT_EVENT action.
 */
package com.valsaro.diagnostics.echolocate.scan.data;

import android.content.Intent;

public class WifiScanTimeoutEvent  {
    public static final String WIFI_SCAN_TIMEOUT_EVENT = "WIFI_SCAN_TIMEOUT_EVENT";
    public static final String OCCURRENCE_TIME = "OCCURRENCE_TIME";
    public static final String ID = "ID";

    private final String id;
    private final long occurrenceTime;

    /**
     * The Long argument is unboxed into the long field, so passing null throws a
     * NullPointerException here.
     */
    public WifiScanTimeoutEvent(String id, Long occurrenceTime) {
        this.id = id;
        this.occurrenceTime = occurrenceTime;
    }

    public static WifiScanTimeoutEvent fromIntent(Intent intent) {
        if (  ! (WIFI_SCAN_TIMEOUT_EVENT.equals(intent.getAction())
                          && intent.hasExtra(OCCURRENCE_TIME)
                          && intent.hasExtra(ID))) {
            throw new IllegalArgumentException("Not wifi scan timeout event, can't create event");
        }
        // The guard above already requires the key, so the current-time default applies only when
        // the stored value is not a long, for example a null or an int.
        long occurrenceTime = intent.getLongExtra(OCCURRENCE_TIME, System.currentTimeMillis());
        String id = intent.getStringExtra(ID);
        return new WifiScanTimeoutEvent(id, occurrenceTime);
    }

    public String getId() {
        return id;
    }

    public long getOccurrenceTime() {
        return occurrenceTime;
    }

    public Intent toIntent() {
        Intent intent = new Intent(WIFI_SCAN_TIMEOUT_EVENT);
        intent.putExtra(ID, id);
        intent.putExtra(OCCURRENCE_TIME, occurrenceTime);
        return intent;
    }
}
