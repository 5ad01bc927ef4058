/*
 * Holds Adobe SDK settings read from JSON through Gson field names, and sorts incoming client-side
 * events against the configured state and action event lists. The lists are indexed by event type
 * into two maps on the first lookup, and later calls reuse those maps. A matching event counts as
 * a candidate when its entry does not require a campaign id, or when its analytics data carries a
 * non-empty one. The state map is consulted first, so an event type listed as both a state and an
 * action resolves to its state entry.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe.config_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.pr.androidcommon.string.Strings;

import java.util.HashMap;
import java.util.List;

public class AdobeConfig {

    /**
     * Environment names compared against the environment field; they must stay constant
     * initializers so the switch in getApplicationId can use them as case labels.
     */
    private final String DEVELOPMENT = "development";
    private final String STAGING = "staging";
    private final String PRODUCTION = "production";

    /**
     * Each entry's event type becomes a key in actionEventsSet once initialize has run.
     */
    @SerializedName("action_events")
    private List<ActionEvent> actionEvents;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("environment")
    private String environment;
    @SerializedName("register_analytics_extension")
    private Boolean registerAnalyticsExtension;
    @SerializedName("register_campaign_extension")
    private Boolean registerCampaignExtension;
    @SerializedName("register_identity_extension")
    private Boolean registerIdentityExtension;
    @SerializedName("register_lifecycle_extension")
    private Boolean registerLifecycleExtension;
    @SerializedName("register_signal_extension")
    private Boolean registerSignalExtension;
    @SerializedName("register_user_profile_extension")
    private Boolean registerUserProfileExtension;
    @SerializedName("share_advertising_id")
    private Boolean shareAdvertisingId;
    @SerializedName("share_ip_address")
    private Boolean shareIpAddress;
    @SerializedName("share_user_location")
    private Boolean shareUserLocation;
    @SerializedName("state_events")
    private List<StateEvent> stateEvents;
    @SerializedName("track_lifecycle_metrics")
    private Boolean trackLifecycleMetrics;
    @Expose
    private Boolean enabled;

    /**
     * Maps from event type to configured event, built by initialize; they stay null when the
     * matching list is null, and the is-methods and getAdobeEventForEvent treat a null map as no
     * match.
     */
    private HashMap<String, AdobeEvent> stateEventsSet = null;

    private HashMap<String, AdobeEvent> actionEventsSet = null;

    /**
     * Set by initialize even when both lists were null, so the lookup methods index only once.
     */
    private boolean initialized = false;

    /**
     * Fallback id for getAppId: maps the three known environment names to fixed ids and any other
     * name to null.
     */
    private String getApplicationId(String environment) {
        switch (environment) {
            case DEVELOPMENT:
                return "YOUR_ADOBE_APP_ID_DEVELOPMENT";
            case STAGING:
                return "YOUR_ADOBE_APP_ID_STAGING";
            case PRODUCTION:
                return "YOUR_ADOBE_APP_ID_PRODUCTION";
            default:
                return null;

        }
    }

    public List<ActionEvent> getActionEvents() {
        return actionEvents;
    }

    /**
     * Indexes on first use, then returns the state entry for the event's type, else the action
     * entry, else null when neither list names the type.
     */
    public AdobeEvent getAdobeEventForEvent(ClientSideEvent event) {
        if (!initialized) {
            this.initialize();
        }

        if (stateEventsSet != null && stateEventsSet.containsKey(event.getEventType())) {
            return stateEventsSet.get(event.getEventType());
        } else if (actionEventsSet != null && actionEventsSet.containsKey(event.getEventType())) {
            return actionEventsSet.get(event.getEventType());
        } else return null;
    }

    public String getAppId() {
        // An explicit app_id wins; otherwise the id comes from the environment, e.g. environment
        // "staging" with no app_id yields the staging id and "qa" yields null.
        return appId == null ? getApplicationId(environment) : appId;
    }

    /**
     * Does not index on its own, so it depends on an earlier lookup having built the maps; with a
     * null event or no state map it answers false.
     */
    public boolean getCampaignIdRequired(ClientSideEvent event) {
        if (event != null && stateEventsSet != null) {
            // A state entry decides first; otherwise the action entry decides, and a type found in
            // neither map counts as requiring a campaign id.
            if (stateEventsSet.get(event.getEventType()) != null) {
                return stateEventsSet.get(event.getEventType())
                        .getCampaignIdRequired();
            } else {
                AdobeEvent value = actionEventsSet.get(event.getEventType());
                return value != null ? value.getCampaignIdRequired() : true;
            }
        }
        return false;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Boolean getRegisterAnalyticsExtension() {
        return registerAnalyticsExtension;
    }

    public Boolean getRegisterCampaignExtension() {
        return registerCampaignExtension;
    }

    public Boolean getRegisterIdentityExtension() {
        return registerIdentityExtension;
    }

    public Boolean getRegisterLifecycleExtension() {
        return registerLifecycleExtension;
    }

    public Boolean getRegisterSignalExtension() {
        return registerSignalExtension;
    }

    public Boolean getRegisterUserProfileExtension() {
        return registerUserProfileExtension;
    }

    public Boolean getShareAdvertisingId() {
        return shareAdvertisingId;
    }

    public Boolean getShareIpAddress() {
        return shareIpAddress;
    }

    public Boolean getShareUserLocation() {
        return shareUserLocation;
    }

    public List<StateEvent> getStateEvents() {
        return stateEvents;
    }

    public Boolean getTrackLifecycleMetrics() {
        return trackLifecycleMetrics;
    }

    /**
     * Only analytics event data can carry a campaign id; any other event data, a missing event, or
     * a null or empty campaign id gives false.
     */
    public boolean hasCampaignId(ClientSideEvent event) {
        if (event != null && event.getEventData() != null) {
            BaseEventData eventData = event.getEventData();
            if (eventData instanceof AnalyticsEvent) {
                AnalyticsEvent eventDataAnalytics = (AnalyticsEvent) eventData;
                return Strings.notNullOrEmpty(eventDataAnalytics.getCampaignId());
            }
        }
        return false;
    }

    /**
     * Builds HashMaps of {eventType, AdobeEvent} from the configured state and action events.
     */
    public void initialize() {
        if (stateEventsSet == null && stateEvents != null) {
            stateEventsSet = new HashMap<>();
            for (int i = 0; i < stateEvents.size(); i++) {
                AdobeEvent event = stateEvents.get(i);
                // A later entry with the same event type replaces the earlier one in the map.
                stateEventsSet.put(event.getEventType(), event);
            }
        }

        if (actionEventsSet == null && actionEvents != null) {
            actionEventsSet = new HashMap<>();
            for (int i = 0; i < actionEvents.size(); i++) {
                AdobeEvent event = actionEvents.get(i);
                actionEventsSet.put(event.getEventType(), event);
            }
        }
        initialized = true;
    }

    /**
     * Triggers the one-time indexing, then reports whether the event's type is a configured action
     * event; a null event or no action list gives false.
     */
    public boolean isActionEvent(ClientSideEvent event) {
        if (!initialized) {
            this.initialize();
        }
        if (event != null && actionEventsSet != null) {
            return actionEventsSet.containsKey(event.getEventType());
        }

        return false;
    }

    /**
     * Example: an action event whose entry requires a campaign id passes only when its
     * AnalyticsEvent data has a non-empty campaign id, while one not requiring it passes whatever
     * its data; an event type in neither list is rejected before the campaign check runs.
     */
    public boolean isCandidateAdobeEvent(ClientSideEvent event) {
        if (!initialized) {
            this.initialize();
        }
        // Both checks have built the maps by this point, so getCampaignIdRequired below sees them.
        boolean isAdobeEvent = isStateEvent(event) || isActionEvent(event);
        if (isAdobeEvent) {
            if (getCampaignIdRequired(event)) {
                return hasCampaignId(event);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Same as isActionEvent but against the state event map.
     */
    public boolean isStateEvent(ClientSideEvent event) {
        if (!initialized) {
            this.initialize();
        }
        if (event != null && stateEventsSet != null) {
            return stateEventsSet.containsKey(event.getEventType());
        }
        return false;
    }

    /**
     * Replacing a list after the first lookup leaves the lookup maps unchanged, since initialize
     * only builds a map that is still null.
     */
    public void setActionEvents(List<ActionEvent> actionEvents) {
        this.actionEvents = actionEvents;
    }


    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setRegisterAnalyticsExtension(Boolean registerAnalyticsExtension) {
        this.registerAnalyticsExtension = registerAnalyticsExtension;
    }

    public void setRegisterCampaignExtension(Boolean registerCampaignExtension) {
        this.registerCampaignExtension = registerCampaignExtension;
    }

    public void setRegisterIdentityExtension(Boolean registerIdentityExtension) {
        this.registerIdentityExtension = registerIdentityExtension;
    }

    public void setRegisterLifecycleExtension(Boolean registerLifecycleExtension) {
        this.registerLifecycleExtension = registerLifecycleExtension;
    }

    public void setRegisterSignalExtension(Boolean registerSignalExtension) {
        this.registerSignalExtension = registerSignalExtension;
    }

    public void setRegisterUserProfileExtension(Boolean registerUserProfileExtension) {
        this.registerUserProfileExtension = registerUserProfileExtension;
    }

    public void setShareAdvertisingId(Boolean shareAdvertisingId) {
        this.shareAdvertisingId = shareAdvertisingId;
    }

    public void setShareIpAddress(Boolean shareIpAddress) {
        this.shareIpAddress = shareIpAddress;
    }

    public void setShareUserLocation(Boolean shareUserLocation) {
        this.shareUserLocation = shareUserLocation;
    }

    public void setStateEvents(List<StateEvent> stateEvents) {
        this.stateEvents = stateEvents;
    }

    public void setTrackLifecycleMetrics(Boolean trackLifecycleMetrics) {
        this.trackLifecycleMetrics = trackLifecycleMetrics;
    }
}
