/*
 * Gson model of one event's sharing configuration: a nested share condition, a campaign id flag
 * and an event type string, each readable and settable either plainly or by chaining.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe.config_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdobeEvent {
    @SerializedName("share_condition")
    @Expose
    private ShareCondition shareCondition;
    /**
     * A boxed Boolean, so a missing key leaves null rather than false, and unboxing it then
     * throws.
     */
    @SerializedName("campaign_id_required")
    @Expose
    private Boolean campaignIdRequired;
    @SerializedName("event_type")
    @Expose
    private String eventType;

    public ShareCondition getShareCondition() {
        return shareCondition;
    }

    public void setShareCondition(ShareCondition shareCondition) {
        this.shareCondition = shareCondition;
    }

    /**
     * Returns AdobeEvent, so on a subclass the chain continues at the base type.
     */
    public AdobeEvent withShareCondition(ShareCondition shareCondition) {
        this.shareCondition = shareCondition;
        return this;
    }

    public Boolean getCampaignIdRequired() {
        return campaignIdRequired;
    }

    public void setCampaignIdRequired(Boolean campaignIdRequired) {
        this.campaignIdRequired = campaignIdRequired;
    }

    public AdobeEvent withCampaignIdRequired(Boolean campaignIdRequired) {
        this.campaignIdRequired = campaignIdRequired;
        return this;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public AdobeEvent withEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }
}
