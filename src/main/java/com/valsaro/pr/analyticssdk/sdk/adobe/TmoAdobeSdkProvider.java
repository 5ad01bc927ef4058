/*
 * Forwards analytics work from the SDK to Adobe's MobileCore and Identity APIs, with each path
 * gated by flags in the TmoAdobeSdkConfig given at construction. Client-side events are flattened
 * into string maps and enriched with the cached Experience Cloud ID, the BAN and MSISDN values,
 * and the location/IP rules. They are then sent as trackAction or trackState. The
 * experienceCloudId field is filled only by a successful fetchExperienceCloudId, so events sent
 * before that carry a null ID. Identity calls report their results only through the supplied
 * callbacks, while lifecycle and push-notification tracking go straight to MobileCore.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.VisitorID;
import com.google.common.base.Strings;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.pr.analyticssdk.sdk.AdobeErrorCallback;
import com.valsaro.pr.analyticssdk.sdk.AnalyticsUrlEncodeCallback;
import com.valsaro.pr.analyticssdk.sdk.ExperienceCloudIdCallback;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsProvider;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;

import java.util.HashMap;
import java.util.Map;

public class TmoAdobeSdkProvider implements TmoAnalyticsProvider {

    /**
     * Action codes written as the "action" value of notification tracking events;
     * trackingNotifications matches the literals 1, 2 and 7 and then assigns these fields.
     */
    public static int LOCAL_OPEN = 1;
    public static int LOCAL_CLICK = 2;
    public static int LOCAL_IMPRESSIONS = 7;

    /**
     * Source of every feature flag checked here, and of the IP address added by pIIData.
     */
    private TmoAdobeSdkConfig tmoAdobesdkConfig;
    /**
     * Stays null until a fetchExperienceCloudId callback delivers a non-null ID; read by every
     * sendEventToAdobe call.
     */
    private String experienceCloudId = null;
    /**
     * Holds the URL from the most recent successful encodeURL callback.
     */
    private String encodedURL = null;

    public TmoAdobeSdkProvider(@NonNull TmoAdobeSdkConfig tmoAdobesdkConfig) {
        this.tmoAdobesdkConfig = tmoAdobesdkConfig;
    }

    /* Append Visitor Identifiers to a URL */
    @Override
    public void encodeURL(final String url, final AnalyticsUrlEncodeCallback callback) {
        // When identify is disabled, only an error is logged and the callback is never invoked,
        // unlike fetchExperienceCloudId, which reports a failure.
        if (tmoAdobesdkConfig.isIdentifyEnabled()) {
            Identity.appendVisitorInfoForURL(url, new AdobeErrorCallback<String>() {
                @Override
                public void call(String encodedURL) {
                    // Cache the result before notifying the caller; a null callback is allowed and
                    // skipped.
                    TmoAdobeSdkProvider.this.encodedURL = encodedURL;
                    if (callback != null) {
                        callback.encodedUrl(encodedURL);
                    }
                }

                @Override
                public void fail(AdobeError adobeError) {
                    printAdobeError("Append VisitorInfo to URL failed.", adobeError);
                    if (callback != null) {
                        callback.fail(adobeError);
                    }
                }
            });
        } else {
            AnalyticsSdkLog.e("Failed to appendVisitorInfo as AdobeSdkConfig's Identify is not enabled.");
        }
    }

    public void collectPII(Map<String, String> pii) {
        MobileCore.collectPii(pii);
    }

    @Override
    public void fetchExperienceCloudId(final ExperienceCloudIdCallback callback) {
        if (tmoAdobesdkConfig.isIdentifyEnabled()) {
            Identity.getExperienceCloudId(new AdobeErrorCallback<String>() {
                @Override
                public void call(String experienceCloudId) {
                    // A null ID is ignored completely: no caching, no SDK update and no callback,
                    // so the caller hears nothing on that path.
                    if (experienceCloudId != null) {
                        TmoAdobeSdkProvider.this.experienceCloudId = experienceCloudId;
                        // Publish the ID to the SDK-wide holder as well as the local field.
                        TmoAnalyticsSdk.setExperienceCloudId(experienceCloudId);
                        if (callback != null) {
                            callback.experienceCloudId(TmoAdobeSdkProvider.this.experienceCloudId);
                        }
                    }
                }

                @Override
                public void fail(AdobeError adobeError) {
                    printAdobeError("Fetching ExperienceCloudId failed.", adobeError);
                    if (callback != null) {
                        callback.fail(adobeError);
                    }
                }
            });
        } else {
            // Disabled identify is reported to the caller as UNEXPECTED_ERROR so it is not left
            // waiting.
            if (callback != null) {
                callback.fail(AdobeError.UNEXPECTED_ERROR);
            }
            AnalyticsSdkLog.e("Failed to call getExperienceCloudId() as AdobeSdkConfig's Identify is not enabled.");
        }
    }

    @Override
    public void sendAdvertisingInfo(String advertisingId) {
        // The advertising ID reaches Adobe only when sharing is enabled; the ID itself is logged
        // at debug level.
        if (tmoAdobesdkConfig.shareAdvertisingIDFeatureEnabled()) {
            AnalyticsSdkLog.d(String.format("Adobe_AdvertisingID : %s", advertisingId));
            MobileCore.setAdvertisingIdentifier(advertisingId);
        } else {
            AnalyticsSdkLog.e("Failed to set AdvertisingIdentifier, as AdvertisingIDFeature is disabled.");
        }
    }

    @Override
    public boolean sendEventToAdobe(ClientSideEvent clientSideEvent) {
        // Steps run in a fixed order: apply the cached ID to the event, check it is a candidate,
        // flatten it, add the ID/BAN/MSISDN keys, apply PII rules, then track. Any failed step
        // returns false, and so does a disabled config or a null event.
        if (tmoAdobesdkConfig.isEnabled() && clientSideEvent != null) {

            // Experience Cloud Identifier
            expCloudId(clientSideEvent);

            // In case we get some event that is not supposed to have been passed to Adobe, we exclude it here.
            if (!tmoAdobesdkConfig.isAdobeCandidateEvent(clientSideEvent)) {
                return false;
            }
            // A null map means the event could not be converted.
            Map<String, String> eventData = TmoAdobeConstants.flattenEventToAdobeFormat(clientSideEvent);

            // If we can't convert the event to Adobe format we return
            if (eventData == null) {
                return false;
            }

            // Experience Cloud Identifier send to all events
            experienceCloudIdtoALLEvents(eventData);

            // BAN Value send to all events
            appendBANvalue(eventData);

            // MSISDN Value send to all events
            appendMSISDNvalue(eventData);

            /*
            [1] Action Event - tracked to Adobe as trackAction
            [2] State Event - tracked to Adobe as trackState, keyed by the source page id when present
            */
            if (tmoAdobesdkConfig.isActionEvent(clientSideEvent)) {
                // The action test comes first, so an event that is both an action and a state
                // event is tracked only as an action.
                eventData = pIIData(eventData);
                TmoAdobeConstants.printAdobeEvent(clientSideEvent.getEventType(), eventData);
                MobileCore.trackAction(clientSideEvent.getEventType(), eventData);
                return true;
            } else if (tmoAdobesdkConfig.isStateEvent(clientSideEvent)) {
                eventData = pIIData(eventData);

                TmoAdobeConstants.printAdobeEvent(clientSideEvent.getEventType(), eventData);
                // The state name is the source page ID when one is present and non-empty,
                // otherwise the event type; e.g. pageId "home" gives trackState("home", data),
                // while an empty pageId falls back to getEventType().
                MobileCore.trackState(trackStateKeyType(clientSideEvent) != null ? trackStateKeyType(clientSideEvent) :
                        clientSideEvent.getEventType(), eventData);
                return true;
            }
        }
        // Reached when Adobe is disabled, the event is null, or the event is neither an action nor
        // a state event.
        return false;
    }

    private Map convertToAdobeJsonFromat(ClientSideEvent clientSideEvent) {
        Map<String, String> flatMap = null;
        if (clientSideEvent != null) {
            flatMap = TmoAdobeConstants.flattenEventToAdobeFormat(clientSideEvent);
        }
        return flatMap;
    }

    /**
     * Returns the page ID of the event's source page-view reference, or null if that reference is
     * not a PageViewReference or has a null or empty page ID.
     */
    private String trackStateKeyType(ClientSideEvent clientSideEvent) {
        AnalyticsEventWithPage analyticsEventDetails = getAnalyticsEventDetails(clientSideEvent);

        if (analyticsEventDetails.getSourcePageViewReference() instanceof PageViewReference) {
            PageIdentity sourcePageViewReference = analyticsEventDetails.getSourcePageViewReference();
            if (!Strings.isNullOrEmpty(sourcePageViewReference.getPageId())) {
                return sourcePageViewReference.getPageId();
            }
        }
        return null;
    }

    public void setSyncIdentifier(String identifierType, String identifier, VisitorID.AuthenticationState authenticationState) {
        Identity.syncIdentifier(identifierType, identifier, authenticationState);
    }

    private void collectMessageInfo(HashMap<String, String> event) {
        MobileCore.trackAction("tracking", event);
    }

    @Override
    public void sendLifeCycleEvent(@NonNull String event, @NonNull Map<String, String> data) {
        // With lifecycle tracking off, both start and stop are dropped.
        if (tmoAdobesdkConfig.getTrackLifeCycleEvents() == false) {
            return;
        }
        // Only these two event names are acted on; data is passed only on start, and any other
        // name is ignored.
        switch (event) {
            case "analytics.lifecycle.foreground_start":
                MobileCore.lifecycleStart(data);
                break;
            case "analytics.lifecycle.foreground_stop":
                MobileCore.lifecyclePause();
                break;
            default:
        }
    }

    private void expCloudId(ClientSideEvent clientSideEvent) {
        // Runs before flattening, handing the cached ID, possibly null, to the event's analytics
        // data; the value returned by withExperienceCloudId is discarded.
        AnalyticsEvent analyticsEventDetails = getAnalyticsEventDetails(clientSideEvent);
        if (analyticsEventDetails != null) {
            analyticsEventDetails.withExperienceCloudId(experienceCloudId);
        }
    }

    /**
     * Requires a non-null event; returns null when its data is not an AnalyticsEventWithPage.
     */
    private AnalyticsEventWithPage getAnalyticsEventDetails(ClientSideEvent clientSideEvent) {
        BaseEventData eventData = clientSideEvent.getEventData();
        if (eventData instanceof AnalyticsEventWithPage) {
            return (AnalyticsEventWithPage) eventData;
        }
        return null;
    }

    private void appendBANvalue(Map eventData) {
        // The key is added only for a non-empty value, so an empty BAN leaves the map unchanged.
        if (!TmoAnalyticsSdk.getBANValue().isEmpty()) {
            eventData.put("ban_value", TmoAnalyticsSdk.getBANValue());
        }
    }

    private void appendMSISDNvalue(Map eventData) {
        if (!TmoAnalyticsSdk.getMSISDNValue().isEmpty()) {
            eventData.put("msisdn_value", TmoAnalyticsSdk.getMSISDNValue());
        }
    }

    private void experienceCloudIdtoALLEvents(Map eventData) {
        // The key is always written, with null as its value until an Experience Cloud ID has been
        // fetched.
        eventData.put("adobe_app_event.event_data.experience_cloud_id", experienceCloudId);
    }

    /**
     * Mutates and returns the same map: location keys are removed unless location sharing is on,
     * and the configured IP is added only when IP sharing is on.
     */
    public Map pIIData(Map eventData) {
        if (!tmoAdobesdkConfig.shareUserLocationFeatureEnabled()) {
            eventData.remove("adobe_app_event.location_lat");
            eventData.remove("adobe_app_event.location_long");
        }
        if (tmoAdobesdkConfig.shareUserIPAddressFeatureEnabled()) {
            eventData.put("adobe_app_event.ipv4", tmoAdobesdkConfig.getIpAddress());
        }
        return eventData;
    }

    private void printAdobeError(String sender, AdobeError error) {
        // Only these four error values are logged; any other AdobeError produces no log line.
        if (error == AdobeError.UNEXPECTED_ERROR) {
            AnalyticsSdkLog.e(sender + " UNEXPECTED_ERROR");
        } else if (error == AdobeError.CALLBACK_TIMEOUT) {
            AnalyticsSdkLog.e(sender + " CALLBACK_TIMEOUT");
        } else if (error == AdobeError.CALLBACK_NULL) {
            AnalyticsSdkLog.e(sender + " CALLBACK_NULL");
        } else if (error == AdobeError.EXTENSION_NOT_INITIALIZED) {
            AnalyticsSdkLog.e(sender + " EXTENSION_NOT_INITIALIZED");
        }
    }

    /**
     * Method to track notifications
     *
     * @param intent      Intent
     * @param actionValue action { open->1 or click->2 or impressions->7 }; other values are ignored
     */
    public void trackingNotifications(@NonNull Intent intent, int actionValue) {
        BaseBundle bundle = intent.getExtras();

        if (bundle != null) {
            // The extra must hold a HashMap of strings under NOTIFICATION_USER_INFO for the cast
            // to succeed.
            Map<String, String> messageInfo = (HashMap<String, String>) bundle.get("NOTIFICATION_USER_INFO");
            if (messageInfo != null) {
                String deliveryId = messageInfo.get("deliveryId");
                String broadlogId = messageInfo.get("broadlogId");

                HashMap<String, String> event = new HashMap<>();
                // Both IDs are required; if either is missing, nothing is tracked.
                if ((deliveryId != null) && (broadlogId != null)) {
                    event.put("deliveryId", deliveryId);
                    event.put("broadlogId", broadlogId);

                    switch (actionValue) {
                        // An open sends two "tracking" actions on the same map: first with action
                        // "2", then overwritten and resent with action "1".
                        case 1:
                            event.put("action", String.valueOf(TmoAdobeSdkProvider.LOCAL_CLICK));
                            collectMessageInfo(event);
                            actionValue = TmoAdobeSdkProvider.LOCAL_OPEN;
                            break;
                        case 2:
                            actionValue = TmoAdobeSdkProvider.LOCAL_CLICK;
                            break;
                        case 7:
                            actionValue = TmoAdobeSdkProvider.LOCAL_IMPRESSIONS;
                            break;
                        // Unsupported action values return before anything is tracked.
                        default:
                            return;
                    }
                    // e.g. actionValue 7 sends one trackAction("tracking", {deliveryId,
                    // broadlogId, action="7"}).
                    event.put("action", String.valueOf(actionValue));
                    collectMessageInfo(event);
                } else {
                    AnalyticsSdkLog.e("Failed to call trackAction, as deliveryId or broadlogId is null.");
                }
            } else {
                AnalyticsSdkLog.e("Failed to call trackAction, as intent is missing NOTIFICATION_USER_INFO extra.");
            }
        } else {
            AnalyticsSdkLog.e("Failed to call trackAction. Missing intent extras.");
        }
    }
}
