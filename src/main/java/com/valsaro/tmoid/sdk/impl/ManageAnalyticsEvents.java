/*
 * Turns lifecycle analytics events on or off by setting the store flag and saving the same value
 * through Prefs under the AnalyticsEnabled key.
 */
package com.valsaro.tmoid.sdk.impl;

import android.content.Context;

import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.util.Prefs;

/**
 * ManageAnalyticsEvents class provide method to enable or disable sending analytics event.
 */

public class ManageAnalyticsEvents {

    /**
     * The store flag changes before the preference write, so the in-memory setting is already
     * updated if the write throws.
     */
    public static void setLifeCycleEventsEnabled(boolean isLifeCycleEventsEnabled,Context mContext) {
        ActionCreator.getInstance().setLifeCycleEventsEnabled(isLifeCycleEventsEnabled);
        Prefs prefs = new Prefs(mContext);
        prefs.store("AnalyticsEnabled", isLifeCycleEventsEnabled);
    }
}
