/*
 * Lifecycle event describing a deeplink with three strings: its destination, a redirect value and
 * an external campaign id. Each field has a getter, a void setter and a chaining with-method.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Deeplink extends LifecycleEvent {
    /**
     * The destination and redirect are stored as separate strings. Nothing here parses them or
     * checks that they form valid URLs.
     */
    @SerializedName("deeplink_destination")
    @Expose
    private String deeplinkDestination;
    @SerializedName("deeplink_redirect")
    @Expose
    private String deeplinkRedirect;
    /**
     * Left null unless set, in which case Gson's default settings leave ext_campaign_id out of the
     * JSON.
     */
    @SerializedName("ext_campaign_id")
    @Expose
    private String extCampaignId;

    public String getDeeplinkDestination() {
        return deeplinkDestination;
    }

    public void setDeeplinkDestination(String deeplinkDestination) {
        this.deeplinkDestination = deeplinkDestination;
    }

    public Deeplink withDeeplinkDestination(String deeplinkDestination) {
        this.deeplinkDestination = deeplinkDestination;
        return this;
    }

    public String getDeeplinkRedirect() {
        return deeplinkRedirect;
    }

    public void setDeeplinkRedirect(String deeplinkRedirect) {
        this.deeplinkRedirect = deeplinkRedirect;
    }

    public Deeplink withDeeplinkRedirect(String deeplinkRedirect) {
        this.deeplinkRedirect = deeplinkRedirect;
        return this;
    }

    public String getExtCampaignId() {
        return extCampaignId;
    }

    public void setExtCampaignId(String extCampaignId) {
        this.extCampaignId = extCampaignId;
    }

    /**
     * Returns this typed as Deeplink, so calls to its own with-methods can be chained in any
     * order.
     */
    public Deeplink withExtCampaignId(String extCampaignId) {
        this.extCampaignId = extCampaignId;
        return this;
    }
}
