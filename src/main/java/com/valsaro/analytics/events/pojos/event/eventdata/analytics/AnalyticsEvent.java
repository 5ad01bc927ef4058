/*
 * Adds an experience_cloud_id key to the session-aware event data. Each field has a getter, a
 * setter and a with- method that sets it and returns the same instance for chaining.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class AnalyticsEvent extends EventDataWithSession {
    @SerializedName("experience_cloud_id")
    @Expose
    private String experienceCloudId;

    public String getExperienceCloudId() {
        return experienceCloudId;
    }

    public void setExperienceCloudId(String experienceCloudId) {
        this.experienceCloudId = experienceCloudId;
    }

    public AnalyticsEvent withExperienceCloudId(String experienceCloudId) {
        this.experienceCloudId = experienceCloudId;
        return this;
    }

    /**
     * Narrows the return type to AnalyticsEvent, so a chain can go on to withExperienceCloudId
     * after withComponentId or withCampaignId.
     */
    @Override
    public AnalyticsEvent withComponentId(String componentId) {
        super.withComponentId(componentId);
        return this;
    }

    @Override
    public AnalyticsEvent withCampaignId(String campaignId) {
        super.withCampaignId(campaignId);
        return this;
    }
}
