/*
 * Analytics event that records an intent's action, scheme and extras bundle, on top of the base
 * type and creation times. All three fields start as null and are filled only through the setters.
 */
package com.valsaro.analytics.event.model;

import android.os.Bundle;

public class DSDKAnalyticsIntentEvent extends DSDKAnalyticsBaseEvent {

    private String intentAction;
    private Bundle intentExtras;
    private String intentScheme;

    public String getIntentAction() {
        return intentAction;
    }

    public Bundle getIntentExtras() {
        return intentExtras;
    }

    public String getIntentScheme() {
        return intentScheme;
    }

    public void setIntentAction(String intentAction) {
        this.intentAction = intentAction;
    }

    public void setIntentExtras(Bundle intentExtras) {
        // Keeps the Bundle reference it is given, so later changes made to that bundle are seen
        // through this event.
        this.intentExtras = intentExtras;
    }

    public void setIntentScheme(String intentScheme) {
        this.intentScheme = intentScheme;
    }

}
