package com.valsaro.pr.analyticssdk.sdk.adobe.config_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdobeEvent {
    @SerializedName("share_condition")
    @Expose
    private String shareCondition;
    @SerializedName("campaign_id_required")
    @Expose
    private String campaignIdRequired;
    @SerializedName("event_type")
    @Expose
    private String eventType;

    public String getShareCondition() {
        return shareCondition;
    }

    public void setShareCondition(String shareCondition) {
        this.shareCondition = shareCondition;
    }

    public AdobeEvent withShareCondition(String shareCondition) {
        this.shareCondition = shareCondition;
        return this;
    }

    public String getCampaignIdRequired() {
        return campaignIdRequired;
    }

    public void setCampaignIdRequired(String campaignIdRequired) {
        this.campaignIdRequired = campaignIdRequired;
    }

    public AdobeEvent withCampaignIdRequired(String campaignIdRequired) {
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
