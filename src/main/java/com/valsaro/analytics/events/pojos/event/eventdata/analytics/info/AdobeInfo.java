/*
 * Holds two string identifiers, marketing_cloud_id and ab_test_id, and is nested one level down
 * inside its matching event-data wrapper.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdobeInfo {
    @SerializedName("marketing_cloud_id")
    @Expose
    private String marketingCloudId;
    /**
     * ab_test_id also exists as a separate field on AppSettingsEventData. The two are independent,
     * and nothing copies one into the other.
     */
    @SerializedName("ab_test_id")
    @Expose
    private String abTestId;

    public String getMarketingCloudId() {
        return marketingCloudId;
    }

    public void setMarketingCloudId(String marketingCloudId) {
        this.marketingCloudId = marketingCloudId;
    }

    public AdobeInfo withMarketingCloudId(String marketingCloudId) {
        this.marketingCloudId = marketingCloudId;
        return this;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public void setAbTestId(String abTestId) {
        this.abTestId = abTestId;
    }

    public AdobeInfo withAbTestId(String abTestId) {
        this.abTestId = abTestId;
        return this;
    }
}
