/*
 * Event payload for a shown alert that extends AnalyticsEventWithPage with five strings: the
 * alert's title and message, plus the trigger type, source and message. Each field has a getter, a
 * void setter and a with-method that returns this as AlertView.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;

public class AlertView extends AnalyticsEventWithPage {
    /**
     * All five fields are free-form strings with no fixed value set or length limit, and unset
     * fields remain null.
     */
    @SerializedName("alert_message")
    @Expose
    private String alertMessage;
    @SerializedName("alert_title")
    @Expose
    private String alertTitle;
    @SerializedName("trigger_type")
    @Expose
    private String triggerType;
    @SerializedName("trigger_source")
    @Expose
    private String triggerSource;
    /**
     * trigger_message is a separate key from alert_message, so setting one never fills the other.
     */
    @SerializedName("trigger_message")
    @Expose
    private String triggerMessage;

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    /**
     * Only this class's own with-methods are declared to return AlertView. Inherited chain methods
     * keep whatever return type the superclass declares, so call these first when chaining.
     */
    public AlertView withAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
        return this;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public AlertView withAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
        return this;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public AlertView withTriggerType(String triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public void setTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
    }

    public AlertView withTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
        return this;
    }

    public String getTriggerMessage() {
        return triggerMessage;
    }

    public void setTriggerMessage(String triggerMessage) {
        this.triggerMessage = triggerMessage;
    }

    public AlertView withTriggerMessage(String triggerMessage) {
        this.triggerMessage = triggerMessage;
        return this;
    }
}
