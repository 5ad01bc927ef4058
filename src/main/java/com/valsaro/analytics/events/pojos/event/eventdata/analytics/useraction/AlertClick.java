/*
 * Click event on an alert, which adds the alert's title under the alert_title key to the
 * ControlClick fields.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertClick extends ControlClick {
    @SerializedName("alert_title")
    @Expose
    private String alertTitle;

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public AlertClick withAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
        return this;
    }

    /**
     * These overrides only narrow the return type to AlertClick, so inherited with* calls can be
     * chained with withAlertTitle. withPageDestination comes from a type above ControlClick.
     */
    @Override
    public AlertClick withControlName(String controlName) {
        super.withControlName(controlName);
        return this;
    }

    @Override
    public AlertClick withElementLocation(String elementLocation) {
        super.withElementLocation(elementLocation);
        return this;
    }

    @Override
    public AlertClick withPageDestination(String pageDestination) {
        super.withPageDestination(pageDestination);
        return this;
    }
}
