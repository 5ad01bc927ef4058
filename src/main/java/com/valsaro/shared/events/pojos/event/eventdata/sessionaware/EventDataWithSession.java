/*
 * Carries the session-aware fields of an analytics event for Gson. Each field takes its JSON key
 * from @SerializedName and is marked with @Expose, so a Gson that requires that mark still writes
 * it. Every field has a getter, a setter and a with method that sets the field and returns this,
 * so a single chained expression can fill in an event. LoginEvent and its subclasses extend this
 * class to add login fields.
 */
package com.valsaro.shared.events.pojos.event.eventdata.sessionaware;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.TriggerEventReference;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import java.util.Date;

public class EventDataWithSession extends BaseEventData {
    @SerializedName("timestamp")
    @Expose
    private Date timestamp;
    @SerializedName("analytics_sdk")
    @Expose
    private SoftwareInfo analyticsSdk;
    @SerializedName("software_info")
    @Expose
    private SoftwareInfo softwareInfo;
    /**
     * Resolves to SessionInfo in this same package, written as a nested object that holds the
     * launch and activation ids.
     */
    @SerializedName("session_info")
    @Expose
    private SessionInfo sessionInfo;
    @SerializedName("component_id")
    @Expose
    private String componentId;
    /**
     * A boxed Boolean, so an unset flag stays null and differs from false; by default Gson leaves
     * null fields out of the JSON.
     */
    @SerializedName("do_not_sell_flag")
    @Expose
    private Boolean doNotSellFlag;
    @SerializedName("campaign_id")
    @Expose
    private String campaignId;
    @SerializedName("trigger_event_reference")
    @Expose
    private TriggerEventReference triggerEventReference;

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns this typed as EventDataWithSession. In a subclass chain such as new
     * LoginEvent().withTimestamp(d), the result can no longer call withTmoidSdk without a cast, so
     * call subclass with methods before this one.
     */
    public EventDataWithSession withTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public SoftwareInfo getAnalyticsSdk() {
        return analyticsSdk;
    }

    public void setAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
    }

    /**
     * LoginEvent overrides this to return LoginEvent, so this is the one with method here that
     * keeps a login event's type in a chain.
     */
    public EventDataWithSession withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

    public SoftwareInfo getSoftwareInfo() {
        return softwareInfo;
    }

    public void setSoftwareInfo(SoftwareInfo softwareInfo) {
        this.softwareInfo = softwareInfo;
    }

    public EventDataWithSession withSoftwareInfo(SoftwareInfo softwareInfo) {
        this.softwareInfo = softwareInfo;
        return this;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public EventDataWithSession withSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public EventDataWithSession withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public Boolean getDoNotSellFlag() {
        return doNotSellFlag;
    }

    public void setDoNotSellFlag(Boolean doNotSellFlag) {
        this.doNotSellFlag = doNotSellFlag;
    }

    public EventDataWithSession withDoNotSellFlag(Boolean doNotSellFlag) {
        this.doNotSellFlag = doNotSellFlag;
        return this;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public EventDataWithSession withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public TriggerEventReference getTriggerEventReference() {
        return triggerEventReference;
    }

    public void setTriggerEventReference(TriggerEventReference triggerEventReference) {
        this.triggerEventReference = triggerEventReference;
    }

    public EventDataWithSession withTriggerEventReference(TriggerEventReference triggerEventReference) {
        this.triggerEventReference = triggerEventReference;
        return this;
    }
}
