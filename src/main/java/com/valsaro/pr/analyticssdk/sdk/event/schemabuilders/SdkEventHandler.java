/*
 * Turns analytics calls from the host app into ClientSideEvent records and sends them. Public
 * handle methods build or receive a typed payload. Shared helpers then stamp it with SDK and host
 * software info, session ids from TraceId and ActivationId, the do-not-sell flag, a timestamp and
 * usually a random client event id. handleEvent wraps the payload with the device's last known
 * location, appends it to this instance's pending list and calls track, which passes the list to
 * TmoAnalyticsSdk.sendEventToAdobe and the EventCollector and then clears both the list and the
 * CardTreatment campaign id. A foreground_start lifecycle call fans out into the start event plus
 * info events that point back to it by its client event id, one of them built on a background
 * thread.
 */
package com.valsaro.pr.analyticssdk.sdk.event.schemabuilders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.common.base.Strings;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.InternationalDataPassIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity.AlertView;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AccessibilitySettings;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AdobeInfoEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AdvertisingInfo;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AdvertisingInfoEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AppInfo;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AppInfoEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.AppSettingsEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.DeviceInfoEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.InfoObjectEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.InstallReferrerDetails;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.NetworkEnvironmentEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.PermissionsEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.Setting;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.SubscriberDetail;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.TriggerEventReference;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.info.UserInfoEventData;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.CardLoadStart;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.CardLoadStop;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.Deeplink;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.ForegroundStart;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.ForegroundStop;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.LifecycleEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.PageFetchStart;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.PageFetchStop;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.android.ActivityDestroy;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.android.ActivityLaunch;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.android.ServiceStart;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle.android.ServiceStop;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.AlertClick;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.CallbackCancelled;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.CardView;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.IconClick;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.InternationalDataPassPurchaseAttempt;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.InternationalDataPassPurchaseOutcome;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.MenuSelection;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.Navigate;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.PaymentAttempt;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.PaymentOutcome;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.ScheduleCallback;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.StoreAppointmentAttempt;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.StoreAppointmentCancelled;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.StoreAppointmentOutcome;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.StoreGetInLineAttempt;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.StoreGetInLineOutcome;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.StoreSearchAttempt;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.StoreSearchOutcome;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.SwitchClick;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issueassist.Environment;
import com.valsaro.pr.analyticssdk.sdk.AccessibilityEvents;
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId;
import com.valsaro.pr.analyticssdk.sdk.activationid.SubscriberDetails;
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId;
import com.valsaro.pr.analyticssdk.sdk.event.AdobeInfoEvent;
import com.valsaro.pr.analyticssdk.sdk.event.CardTreatment;
import com.valsaro.pr.analyticssdk.sdk.event.InstallReferrerDetailsInfo;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;
import com.valsaro.pr.analyticssdk.sdk.event.clickevents.NotificationClickEvent;
import com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.networkinfoevent.NetworkInfo;
import com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.networkinfoevent.NetworkInformation;
import com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.softwareinfoevent.SoftwareInformation;
import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID;
import com.valsaro.pr.analyticssdk.utils.AnalyticsCalendar;
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;
import com.valsaro.pr.analyticssdk.utils.OsPermissions;
import com.valsaro.pr.analyticssdk.utils.Utils;
import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.SessionInfo;
import com.valsaro.tmoid.events.pojos.event.eventdata.tmoid.LoginAttempt;
import com.valsaro.tmoid.events.pojos.event.eventdata.tmoid.LoginEvent;
import com.valsaro.tmoid.events.pojos.event.eventdata.tmoid.LoginOutcome;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * All active event handler for building and sending events
 *
 */
@SuppressWarnings({"PMD.MoreThanOneLogger", "PMD.LawOfDemeter", "PMD.UseVarargs", "PMD.ExcessiveClassLength", "PMD.TooManyMethods", "PMD.AccessorClassGeneration"})
public class SdkEventHandler {
    // Shared PageUUID singleton, taken once in the constructor. It supplies the view, fetch and
    // page ids for source page references, the per-store transaction ids and the login transaction
    // id that attempt and outcome events share.
    private PageUUID pageUUIDInstance;
    // Events waiting to be sent. handleEvent appends to it and track drains it, both under this
    // instance's lock. When no context is set, track leaves entries in place, so they go out with
    // the next event sent once a context exists. For example, two events queued without a context
    // and a third queued later are posted as one list of three.
    private final List<ClientSideEvent> clientSideEventList = new ArrayList<>();

    //SoftwareInfo for analyticsSdk object
    private static SoftwareInfo analyticsSdk = new SoftwareInfo()
            .withComponentId("com.valsaro.pr.analyticssdk")
            .withComponentVersion("3.0.29");
    // Fully qualified name of this class. It is the component id for adobe, app settings, user
    // info, install referrer and lifecycle-triggered info events, and the tag passed to
    // Utils.throwErrorForToString.
    private static final String componentId = SdkEventHandler.class.getCanonicalName();

    public SdkEventHandler() {
        pageUUIDInstance = PageUUID.getInstance();
    }

    // Handles the foreground_start case, and the order matters. The start event is sent first and
    // carries the builder's own client event id. Every info event built after it gets a
    // TriggerEventReference with that same id, so the info events can be matched to the start.
    // Network environment goes out on every foreground start. Device, app, permission and
    // accessibility info, plus advertising info, go out only when the builder reports a started
    // session.
    private synchronized void addLifeCycleDetails(@NonNull final String eventType, @NonNull final LifecycleEventBuilder lifecycleEvent) {

        handleEvent(eventType,
                getLifeCycleEvent("analytics.lifecycle.foreground_start",lifecycleEvent));

        BaseEventData baseEventData = getBaseEventDataWithTriggerReference("analytics.info.network_environment", lifecycleEvent);
        handleEvent("analytics.info.network_environment",baseEventData);

        if(lifecycleEvent.isSessionStarted()){
            handleEvent("analytics.info.device_info",
                    getBaseEventDataWithTriggerReference("analytics.info.device_info",lifecycleEvent));

            handleEvent("analytics.info.app_info",
                    getBaseEventDataWithTriggerReference("analytics.info.app_info",lifecycleEvent));

            handleEvent("analytics.info.permissions",
                    getBaseEventDataWithTriggerReference("analytics.info.permissions",lifecycleEvent));

            handleEvent("analytics.info.accessibility_settings",
                    getBaseEventDataWithTriggerReference("analytics.info.accessibility_settings",lifecycleEvent));
            // Returns at once. The advertising info event arrives later from another thread, after
            // the other events of this call have been queued.
            advertisingInfo(lifecycleEvent);
        }
    }

    /**
     * Reads the advertising id info on a background thread, stores the limit ad tracking flag,
     * sends the advertising info event and passes the advertising id to Adobe
     * @param genericLifeCycleEvent generic life cycle event
     */
    private void advertisingInfo(@NonNull final LifecycleEventBuilder genericLifeCycleEvent) {

        // Start new Thread
        Thread th = new Thread() {
            @Override
            public void run() {
                // The context is read again on the worker thread; if it is null by then, nothing
                // is sent and no error is logged.
                if (TmoAnalyticsSdk.getContext() != null){
                    try {
                        // AdvertisingIdClient.getAdvertisingIdInfo blocks while it talks to Google
                        // Play services and must not run on the main thread, which is why this
                        // work has its own thread.
                        final AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(TmoAnalyticsSdk.getContext());
                        // Must come before the build call below, because the advertising_info case
                        // in getBaseEventDataWithTriggerReference reads the opt-out value back
                        // from this same builder.
                        genericLifeCycleEvent.setLimitAdTrackingEnabled(adIdInfo.isLimitAdTrackingEnabled());
                        // handleEvent is synchronized, so this call waits for any handler running
                        // on another thread, and the pending list is never touched by two threads
                        // at once.
                        handleEvent("analytics.info.advertising_info",
                                getBaseEventDataWithTriggerReference("analytics.info.advertising_info",genericLifeCycleEvent));
                        // The raw advertising id goes only to TmoAnalyticsSdk.sendAdvertisingInfo;
                        // the event payload carries only the opt-out flag.
                        TmoAnalyticsSdk.sendAdvertisingInfo(adIdInfo.getId());

                    }catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException | IOException | IllegalStateException e) {
                        // For any of these four exception types, the failure is logged and neither
                        // the event nor the advertising id is sent. Other runtime exceptions are
                        // not caught here and end the worker thread.
                        AnalyticsSdkLog.e(e);
                    }
                }
            }
        };
        th.start();
    }

    /**
     * Returns the last known location if the coarse location permission is granted
     * @return Location last known location, or null
     */
    @SuppressLint("MissingPermission")
    private static Location checkGPSPermission() {
        Location location = null;
        // Called for every event from handleEvent. With no context, or without the coarse location
        // permission, the result is null and the event is sent with null latitude and longitude.
        if (TmoAnalyticsSdk.getContext() != null) {
            //Check if GPS is allowed
            if (Utils.hasPermissionsGranted(TmoAnalyticsSdk.getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
                //Get User Location co-ordinates
                LocationManager mLocationManager = (LocationManager) TmoAnalyticsSdk.getContext().getSystemService(Context.LOCATION_SERVICE);
                // getProviders(true) lists only enabled providers, so with none enabled the
                // location stays null.
                if (mLocationManager != null && mLocationManager.getProviders(true).size() > 0 ) {
                    // Only the first enabled provider is asked. Its last known fix can be null or
                    // old, and it is sent as it is.
                    location = mLocationManager.getLastKnownLocation(mLocationManager.getProviders(true).get(0));
                }
            }
        }
        return location;
    }

    // Stamps a click payload for most cases of getControlClickBaseEvent. The source page reference
    // and component id always come from the click builder, even when the payload is a separate
    // object such as IconClick. A campaign id is set only when CardTreatment holds a non-empty
    // one. track clears it after the next successful send, so it tags only clicks built before
    // that send.
    private static BaseEventData createBaseEventData(@NonNull final AnalyticsEventWithPage baseEventData, final GenericControlClickBuilder genericControlClickBuilder) {
        String campaignId = CardTreatment.getInstance().getCampaignId();
        EventDataWithSession baseEventData1;

        if (!Strings.isNullOrEmpty(campaignId)){

            baseEventData1 = baseEventData.withSourcePageViewReference(genericControlClickBuilder.getSourcePageViewReference())
                    .withComponentId(genericControlClickBuilder.getComponentId()).withCampaignId(campaignId)
                    .withAnalyticsSdk(getAnalyticsSdk()).withSessionInfo(getSessionInfo())
                    .withSoftwareInfo(getSoftwareInfo(genericControlClickBuilder.getComponentId()));
        }else{
            baseEventData1 = baseEventData.withSourcePageViewReference(genericControlClickBuilder.getSourcePageViewReference())
                    .withComponentId(genericControlClickBuilder.getComponentId())
                    .withAnalyticsSdk(getAnalyticsSdk()).withSessionInfo(getSessionInfo())
                    .withSoftwareInfo(getSoftwareInfo(genericControlClickBuilder.getComponentId()));
        }

        // Every click gets a fresh random client event id here, so two identical clicks are still
        // sent as distinct events.
        return baseEventData1
                .withTimestamp(new Date())
                .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                .withClientEventId(UUID.randomUUID().toString());
    }

    // Install and upgrade times come from SoftwareInformation. First and last launch times are
    // stored preference values, converted to dates by AnalyticsCalendar.date.
    private AppInfo currentAppInfo() {

        return (new AppInfo())
                .withInstallTimestamp(SoftwareInformation.getInstance().getInstallTimestamp())
                .withUpgradeTimestamp(SoftwareInformation.getInstance().getUpgradeTimestamp())
                .withFirstLaunchTimestamp(AnalyticsCalendar.date(AnalyticsPrefs.getFirstLaunchTime()))
                .withLastLaunchTimestamp(AnalyticsCalendar.date(AnalyticsPrefs.getLastLaunchTime()));
    }

    // Builds a new object on each call with the same id and version as the static analyticsSdk
    // field. getSoftwareInfo repeats the same version literal, so every copy must change together.
    private static SoftwareInfo getAnalyticsSdk(){
        return new SoftwareInfo()
                .withComponentId("com.valsaro.pr.analyticssdk")
                .withComponentVersion("3.0.29");
    }

    // Shared stamping for AnalyticsEvent payloads. The component id is written back from the
    // event's own value. No client event id is set here; getGenericAnalyticsEventData adds it.
    private static EventDataWithSession getBaseEventData(@NonNull final AnalyticsEvent analyticsEvent) {
        EventDataWithSession baseEventData;

        // An empty campaign id string is treated like null, and the payload is built without a
        // campaign id.
        if (!Strings.isNullOrEmpty(CardTreatment.getInstance().getCampaignId())){
            baseEventData = analyticsEvent.withCampaignId(CardTreatment.getInstance().getCampaignId())
                    .withComponentId(analyticsEvent.getComponentId())
                    .withAnalyticsSdk(getAnalyticsSdk())
                    .withSessionInfo(getSessionInfo())
                    .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell());
        }else {
            baseEventData = analyticsEvent.withComponentId(analyticsEvent.getComponentId())
                    .withAnalyticsSdk(getAnalyticsSdk())
                    .withSessionInfo(getSessionInfo())
                    .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell());
        }
        // Timestamp and software info are added after the campaign branch, so both branches get
        // them. Software info is keyed by the event's own component id.
        return baseEventData.withTimestamp(new Date()).withSoftwareInfo(getSoftwareInfo(analyticsEvent.getComponentId()));
    }

    // Builds the info payload for one info event name, then links it to the current foreground
    // start through returnInfoObjectEvent. Names outside the six handled cases return null before
    // any session info is read.
    private BaseEventData getBaseEventDataWithTriggerReference(@NonNull final String eventName, @NonNull final LifecycleEventBuilder builder){

        InfoObjectEvent baseEventData;

        switch(eventName){
            case "analytics.info.network_environment" :
                Environment environment = new Environment();
                // Without a context the Environment is sent empty, with no network type and no
                // signal strength.
                if(TmoAnalyticsSdk.getContext() != null){

                    NetworkInfo networkInfo = new NetworkInformation()
                            .getNetworkInformation(TmoAnalyticsSdk.getContext());

                    // The network type is widened to long, and the strength is boxed with
                    // Long.valueOf.
                    environment.withNetworkType((long) networkInfo.getNetworkType())
                            .withWifiSignalStrength(Long.valueOf(networkInfo.getNetworkStrength()));

                }
                baseEventData = new NetworkEnvironmentEventData().withEnvironment(environment);
                break;
            case "analytics.info.device_info" :
                baseEventData = new DeviceInfoEventData()
                        .withDeviceInfo(Utils.getDeviceInfo());
                break;
            case "analytics.info.app_info" :
                baseEventData = new AppInfoEventData().withAppInfo(currentAppInfo());
                break;
            case "analytics.info.permissions" :
                baseEventData = new PermissionsEventData()
                        .withPermissions((new OsPermissions()).permissionList(TmoAnalyticsSdk.getContext()));
                break;
            case "analytics.info.accessibility_settings" :
                baseEventData = new AccessibilitySettings()
                        .withSettings(new AccessibilityEvents().getAccessibilitySettings(TmoAnalyticsSdk.getContext()));
                break;
            case "analytics.info.advertising_info" :
                // Only the opt-out flag, which the background thread set on the builder just
                // before this call, goes into this payload.
                baseEventData = new AdvertisingInfoEventData()
                        .withAdvertisingInfo(new AdvertisingInfo().withAdvertisingOptOut(builder.getLimitAdTrackingEnabled()));
                break;
            default :
                return null;
        }

        return returnInfoObjectEvent(baseEventData, builder);
    }

    // Stamps info events that are not tied to a foreground start: adobe info, app settings and
    // user info. The component id is this class's name and the SDK info is the static analyticsSdk
    // object. returnBaseEventInfoEvent then adds the session, flag, software info, timestamp and
    // random id.
    private BaseEventData getBaseEventDataWithoutTriggerReference(@NonNull final InfoObjectEvent infoObjectEvent) {

        InfoObjectEvent baseEventData;

        baseEventData = infoObjectEvent
                .withComponentId(componentId)
                .withAnalyticsSdk(analyticsSdk);

        return returnBaseEventInfoEvent(baseEventData);
    }

    // Maps a click event name to its payload. Card, tab, link, button and do-not-sell clicks send
    // the click builder itself as the payload. Menu selection goes through
    // getGenericAnalyticsEventData and gets a random client event id there. An unknown name
    // returns null.
    private static BaseEventData getControlClickBaseEvent(@NonNull final String eventName, @NonNull final GenericControlClickBuilder genericControlClickBuilder) {

        BaseEventData baseEventData;

        switch(eventName){
            // Icon, alert and switch clicks send their own payload type. They still take the page
            // reference and component id from the click builder inside createBaseEventData.
            case "analytics.useraction.icon_click":
                IconClick iconClick = new IconClick().withAction(genericControlClickBuilder.getControlAction()).withIconId(genericControlClickBuilder.getIconId());
                baseEventData = createBaseEventData(iconClick, genericControlClickBuilder);
                break;
            case "analytics.useraction.alert_click":
                AlertClick alertClick = new AlertClick().withAlertTitle(genericControlClickBuilder.getAlertTitle())
                        .withControlName(genericControlClickBuilder.getControlName())
                        .withElementLocation(genericControlClickBuilder.getElementLocation())
                        .withPageDestination(genericControlClickBuilder.getPageDestination());
                baseEventData = createBaseEventData(alertClick, genericControlClickBuilder);
                break;
            case "analytics.useraction.card_click":
                baseEventData =createBaseEventData(genericControlClickBuilder, genericControlClickBuilder);
                break;
            case "analytics.useraction.switch_click":
                SwitchClick switchClick = new SwitchClick().withState(genericControlClickBuilder.getState());
                baseEventData = createBaseEventData(switchClick, genericControlClickBuilder);
                break;
            case "analytics.useraction.tab_click":
                baseEventData = createBaseEventData(genericControlClickBuilder, genericControlClickBuilder);
                break;
            case "analytics.useraction.link_click":
                baseEventData = createBaseEventData(genericControlClickBuilder, genericControlClickBuilder);
                break;
            case "analytics.useraction.button_click":
                baseEventData = createBaseEventData(genericControlClickBuilder, genericControlClickBuilder);
                break;
            case "analytics.useraction.menu_selection":
                MenuSelection menuSelection = new MenuSelection()
                        .withItemName(genericControlClickBuilder.getMenuItemName())
                        .withMenuName(genericControlClickBuilder.getMenuName());

                // Menu selection does not take the source page reference from the click builder.
                menuSelection.withComponentId(genericControlClickBuilder.getComponentId());
                // Menu selection uses getBaseEventData, which applies the CardTreatment campaign
                // id itself.
                baseEventData = getGenericAnalyticsEventData(menuSelection);
                break;
            case "analytics.useraction.do_not_sell_intent":
                baseEventData = createBaseEventData(genericControlClickBuilder, genericControlClickBuilder);
                break;
            default:
                // An unknown name gives null, which handleControlClickEvent still passes to
                // handleEvent.
                return null;
        }

        return baseEventData;
    }

    // Stamps a lifecycle payload with a random client event id. For foreground_start,
    // getLifeCycleEvent then replaces that id with the builder's id.
    private static BaseEventData getEventDataWithSession(@NonNull final LifecycleEvent event) {
        BaseEventData baseEventData = event.withAnalyticsSdk(getAnalyticsSdk())
                .withSessionInfo(getSessionInfo())
                .withTimestamp(new Date())
                .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                .withSoftwareInfo(getSoftwareInfo(event.getComponentId()))
                .withClientEventId(UUID.randomUUID().toString());
        return baseEventData;
    }

    // Adds the random client event id that getBaseEventData leaves out. Page events, menu
    // selections and most handleAnalyticsEvent cases go through here.
    private static BaseEventData getGenericAnalyticsEventData(@NonNull final AnalyticsEvent event) {
        return getBaseEventData(event).withClientEventId(UUID.randomUUID().toString());
    }

    /**
     * Builds the event data for a control click event
     * @param eventName : String type EventName
     * @param baseEventData : GenericControlClickBuilder object
     * @return event data for the click event, or null for an unknown event name
     */

    private static BaseEventData getGenericBaseEventData(@NonNull final String eventName, @NonNull final GenericControlClickBuilder baseEventData) {
        return getControlClickBaseEvent(eventName, baseEventData);
    }

    // Login events carry the host app's component id and version as the TMOID SDK info. Their
    // software info is keyed by that same host component id, not by the event's own.
    private static BaseEventData getGenericTMOIDEventData(@NonNull final LoginEvent event) {

        BaseEventData baseEventData = event.withAnalyticsSdk(getAnalyticsSdk())
                .withTmoidSdk(getTmoIdSoftwareInformation())
                .withSessionInfo(getSessionInfo())
                .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                .withSoftwareInfo(getSoftwareInfo(getTmoIdSoftwareInformation().getComponentId()))
                .withTimestamp(new Date()).withClientEventId(UUID.randomUUID().toString());
        return baseEventData;
    }

    // Copies the three referrer fields. The payload is stamped with this class's name as component
    // id and the host app's id for software info.
    private static BaseEventData getInstallReferrerDetailsInfo(@NonNull final InstallReferrerDetailsInfo installReferrerDetailsInfo) {

        BaseEventData baseEventData;

        baseEventData = new InstallReferrerDetails()
                .withInstallBeginTime(installReferrerDetailsInfo.getInstallBeginTime())
                .withInstallReferrer(installReferrerDetailsInfo.getInstallReferrer())
                .withReferrerClickTimestamp(installReferrerDetailsInfo.getReferrerClickTimeStamp())
                .withAnalyticsSdk(getAnalyticsSdk())
                .withComponentId(componentId)
                .withSessionInfo(getSessionInfo())
                .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                .withTimestamp(new Date())
                .withSoftwareInfo(getSoftwareInfo(SoftwareInformation.getInstance().getComponentId()))
                .withClientEventId(UUID.randomUUID().toString());

        return baseEventData;
    }

    // Copies the three international data pass fields from the model builder into a new identity
    // object.
    private InternationalDataPassIdentity getInternationalDataPassIdentity(@NonNull final AnalyticsEventModelBuilder analyticsEventModelBuilder){
        InternationalDataPassIdentity internationalDataPassIdentity = new InternationalDataPassIdentity();

        internationalDataPassIdentity.setIdpName(analyticsEventModelBuilder.getIdpName());
        internationalDataPassIdentity.setIdpSoc(analyticsEventModelBuilder.getIdpSoc());
        internationalDataPassIdentity.setIdpPrice(analyticsEventModelBuilder.getIdpPrice());

        return internationalDataPassIdentity;
    }

    // Maps a lifecycle name to its payload, always taking the component id from the builder.
    // Activity destroy, foreground stop, service stop, card load stop and page fetch stop also
    // carry the builder's duration. Unknown names return null, which handleLifecycleEvent passes
    // on to handleEvent.
    private static BaseEventData getLifeCycleEvent(@NonNull final String eventName, @NonNull final LifecycleEventBuilder baseEventData) {
        BaseEventData eventData ;

        switch(eventName){

            case "analytics.lifecycle.activity_launch":
                eventData = getEventDataWithSession(new ActivityLaunch().withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.activity_destroy":
                eventData = getEventDataWithSession(new ActivityDestroy().withDuration(baseEventData.getDuration()).withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.foreground_start":
                // foreground_start keeps the builder's own client event id instead of the random
                // one. addLifeCycleDetails uses that id as the trigger reference of the info
                // events sent after it. If the two ids differ, the info events point at an id that
                // no sent event carries.
                eventData = (getEventDataWithSession(new ForegroundStart().withComponentId(baseEventData.getComponentId()))).withClientEventId(baseEventData.getEventClientId());
                break;

            case "analytics.lifecycle.foreground_stop":
                eventData = getEventDataWithSession(new ForegroundStop().withDuration(baseEventData.getDuration()).withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.deeplink":
                eventData = getEventDataWithSession(new Deeplink()
                        .withDeeplinkDestination(baseEventData.getDeepLinkDestination())
                        .withDeeplinkRedirect(baseEventData.getDeepLinkRedirect())
                        .withExtCampaignId(baseEventData.getExternalCampaignId())
                        .withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.service_start":
                eventData = getEventDataWithSession((new ServiceStart()).withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.service_stop":
                eventData = getEventDataWithSession((new ServiceStop()).withDuration(baseEventData.getDuration()).withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.card_load_start":
                eventData = getEventDataWithSession(new CardLoadStart()
                        .withPageIdentity(baseEventData.getPageIdentityBuilder())
                        .withCardIdentity(baseEventData.getCardIdentityBuilder())
                        .withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.card_load_stop":
                eventData = getEventDataWithSession((new CardLoadStop())
                        .withPageIdentity(baseEventData.getPageIdentityBuilder())
                        .withCardIdentity(baseEventData.getCardIdentityBuilder())
                        .withDownloadState(baseEventData.getDownLoadState())
                        .withDuration(baseEventData.getDuration())
                        .withComponentId(baseEventData.getComponentId()));
                break;

            case "analytics.lifecycle.page_fetch_start":
                eventData = (getEventDataWithSession(new PageFetchStart().withPageIdentity(baseEventData.getPageIdentityBuilder())
                        .withComponentId(baseEventData.getComponentId())));
                break;

            case "analytics.lifecycle.page_fetch_stop":
                eventData = getEventDataWithSession(new PageFetchStop()
                        .withPageIdentity(baseEventData.getPageIdentityBuilder()).withStatusCode(baseEventData.getStatusCode())
                        .withStatusReason(baseEventData.getStatusReason())
                        .withDuration(baseEventData.getDuration())
                        .withComponentId(baseEventData.getComponentId()));
                break;

            default:
                return null;
        }

        return eventData;
    }

    // Notification clicks arrive with their own payload. This adds the session, do-not-sell flag,
    // software info keyed by the host app id, a timestamp and a random client event id.
    private static BaseEventData getNotificationClickEvent(@NonNull final NotificationClickEvent notificationClickEvent) {

        BaseEventData baseEventData1 = notificationClickEvent
                .withSessionInfo(getSessionInfo())
                .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                .withSoftwareInfo(getSoftwareInfo(SoftwareInformation.getInstance().getComponentId()))
                .withTimestamp(new Date()).withClientEventId(UUID.randomUUID().toString());
        return baseEventData1;
    }

    // Builds the source page view reference for a page id. A null page id falls back to the
    // current page id held by PageUUID. The view UUID is the shared current one, while the fetch
    // and page UUIDs are looked up for this page id. The page id and page type are then reset from
    // PageUUID's mapping for that id.
    private PageViewReferenceBuilder getPageIdentityBuilder(@NonNull String pageId) {
        if (pageId == null) {
            pageId = pageUUIDInstance.getPageId();
        }
        PageViewReferenceBuilder pageViewPageIdentity = PageViewReferenceBuilder.builder(pageUUIDInstance.getViewUUID(), pageId, pageUUIDInstance.getFetchUUID(pageId), pageUUIDInstance.getPageUUID(pageId));
        pageViewPageIdentity.setPageId(PageUUID.getInstance().getPageId(pageId));
        pageViewPageIdentity.setPageType(PageUUID.getInstance().getPageType(pageId));
        return pageViewPageIdentity;
    }
    /**
     * Builds the session info from the current trace id (launch) and activation id
     *
     * @return session info
     */
    private static SessionInfo getSessionInfo() {
        SessionInfo sessionInfo;

        // Each event reads the current trace and activation ids. When either is null, the value
        // comes from Utils.throwErrorForToString with this class's name and a message.
        // handleGenericEvent's catch treats a null id as the cause of its failure.
        String traceId = TraceId.getInstance().getTraceId() != null ? TraceId.getInstance().getTraceId().toString() : Utils.throwErrorForToString(componentId, "Trace Id is null");
        String activationId = ActivationId.getInstance().getActivationUuid() != null ? ActivationId.getInstance().getActivationUuid().toString() : Utils.throwErrorForToString(componentId, "Activation Id is null");


        sessionInfo = new SessionInfo()
                .withLaunchUuid(traceId)
                .withActivationUuid(activationId);

        return sessionInfo;

    }

    // The given id fills both the component id and the controller id. The client name and version
    // describe the host app as SoftwareInformation reports it, and the SDK id and version are
    // fixed literals.
    private static SoftwareInfo getSoftwareInfo(@NonNull final String httpComponentId) {
        return new SoftwareInfo()
                .withComponentId(httpComponentId)
                .withComponentVersion("3.0.29")
                .withClientName(SoftwareInformation.getInstance().getComponentId())
                .withClientVersion(SoftwareInformation.getInstance().getComponentVersion())
                .withControllerId(httpComponentId)
                .withAnalyticsSdkId("com.valsaro.pr.analyticssdk")
                .withAnalyticsSdkVersion("3.0.29");
    }

    // Copies the five store fields. The getinline, appointment attempt, appointment cancelled and
    // appointment outcome events all use this identity shape.
    private StoreIdentity getStoreIdentity(@NonNull final AnalyticsEventModelBuilder analyticsEventModelBuilder){
        StoreIdentity storeIdentity = new StoreIdentity();

        storeIdentity.setStoreId(analyticsEventModelBuilder.getStoreId());
        storeIdentity.setStoreType(analyticsEventModelBuilder.getStoreType());
        storeIdentity.setStoreDefinition(analyticsEventModelBuilder.getStoreDefinition());
        storeIdentity.setStoreLat(analyticsEventModelBuilder.getStoreLat());
        storeIdentity.setStoreLong(analyticsEventModelBuilder.getStoreLong());

        return storeIdentity;
    }

    // Copies every field from the SubscriberDetails object passed in. A null argument fails on the
    // first getter with a NullPointerException.
    private static SubscriberDetail getSubscriberDetails(final SubscriberDetails subscriberDetails){

        return new SubscriberDetail()
                .withAccountType(subscriberDetails.getAccountType())
                .withSubscriberType(subscriberDetails.getSubscriberType())
                .withCustomerType(subscriberDetails.getCustomerType())
                .withAccountStatus(subscriberDetails.getAccountStatus())
                .withRatePlanSoc(subscriberDetails.getRatePlanSoc())
                .withAccountStartDate(subscriberDetails.getAccountStartDate())
                .withBillingStartDate(subscriberDetails.getBillingStartDate())
                .withBillingEndDate(subscriberDetails.getBillingEndDate())
                .withTmoIdStartDate(subscriberDetails.getTmoIdStartDate())
                .withIsThrottled(subscriberDetails.getIsThrottled())
                .withMessageEnabled(subscriberDetails.isMessageEnabled())
                .withMessageEligibility(subscriberDetails.getMessageEligibility())
                .withMessageTeam(subscriberDetails.getMessageTeam());
    }

    /**
     * Provides the component id and version of the host app, used as the TMO ID SDK software info
     *
     * @return TMOIDSoftwareInformation SoftwareInfo object
     */
    private static SoftwareInfo getTmoIdSoftwareInformation() {
        // Returns a new object on each call. getGenericTMOIDEventData calls it twice, once for the
        // TMOID SDK info and once for the component id of the software info.
        return new SoftwareInfo()
                .withComponentId(SoftwareInformation.getInstance().getComponentId())
                .withComponentVersion(SoftwareInformation.getInstance().getComponentVersion());
    }

    /**
     * Wraps the event data into a client side event and sends it
     * @param event : String type EventName
     * @param baseEventData : BaseEventData object for event data
     */
    private synchronized void handleEvent(final String event, final BaseEventData baseEventData){

        // The location lookup runs for every event while this instance's lock is held.
        Location location = checkGPSPermission();

        // The wrapper also gets its own timestamp, taken after the payload's timestamp, and the
        // host app version as its client version.
        final ClientSideEvent clientSideEvent = new ClientSideEvent()
                .withEventData(baseEventData)
                .withEventType(event)
                .withLocationLat(location != null ? Double.valueOf(location.getLatitude()) : null)
                .withLocationLong(location != null ? Double.valueOf(location.getLongitude()) : null)
                .withClientVersion(SoftwareInformation.getInstance().getComponentVersion())
                .withTimestamp(new Date());
        // Sending happens per event. Each call drains the whole list, so normally one event goes
        // out per send. Entries left over while no context was set go out together with this one.
        clientSideEventList.add(clientSideEvent);
        track();
    }

    // Final stamp shared by every info event: session ids, do-not-sell flag, software info keyed
    // by the component id already on the payload, timestamp and a random client event id. Both
    // callers set the component id before calling this, which the software info depends on.
    private BaseEventData returnBaseEventInfoEvent(@NonNull final InfoObjectEvent baseEventData) {

        BaseEventData baseEventData1 = baseEventData
                .withSessionInfo(getSessionInfo())
                .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                .withSoftwareInfo(getSoftwareInfo(baseEventData.getComponentId()))
                .withTimestamp(new Date()).withClientEventId(UUID.randomUUID().toString());

        return baseEventData1;
    }

    // Links an info payload to the foreground start. It adds a TriggerEventReference holding the
    // builder's client event id and the fixed foreground_start type, then stamps the payload. The
    // link holds only when the builder's id is the one getLifeCycleEvent used for the start event.
    private BaseEventData returnInfoObjectEvent(@NonNull final InfoObjectEvent baseEventData, @NonNull final LifecycleEventBuilder builder) {

        String eventName;
        eventName = "analytics.lifecycle.foreground_start";

        return returnBaseEventInfoEvent(baseEventData.withComponentId(componentId)
                .withAnalyticsSdk(analyticsSdk)
                .withTriggerEventReference(new TriggerEventReference().withClientEventId(builder.getEventClientId())
                        .withEventType(eventName)));
    }

    // Sends only when a context exists. The same list goes to sendEventToAdobe and then to the
    // EventCollector before it is cleared, so both receive identical batches. Clearing the
    // CardTreatment campaign id here means a campaign id set by the host app tags events only
    // until the next successful send.
    private synchronized void track(){
        if(TmoAnalyticsSdk.getContext() != null){
            TmoAnalyticsSdk.sendEventToAdobe(clientSideEventList);
            EventCollector.getEventCollector(TmoAnalyticsSdk.getContext()).postEvents(clientSideEventList);
            clientSideEventList.clear();
            CardTreatment.getInstance().setCampaignId(null);
        }
    }

    // Wraps the adobe info into an info event with no trigger reference and sends it right away.
    public synchronized void handleAdobeInfo(@NonNull final AdobeInfoEvent adobeInfoEvent) {

        AdobeInfoEventData adobeInfoEventData = new AdobeInfoEventData().withAdobeInfo(adobeInfoEvent);
        BaseEventData baseEventData = getBaseEventDataWithoutTriggerReference(adobeInfoEventData);

        handleEvent("analytics.info.adobe_info", baseEventData);

    }

    // Builds the payload for one analytics event name. Most cases fall through to the single
    // handleEvent at the end. The getinline outcome and payment outcome cases send first and then
    // clear PageUUID's transaction ids. The two login cases send and return. Any exception while
    // building or sending is caught and logged, so a bad builder value drops only this event.
    public synchronized void handleAnalyticsEvent(@NonNull final String event, @NonNull final AnalyticsEventModelBuilder builder) {

        try {
            BaseEventData baseEventData;

            switch (event) {
                case "analytics.useraction.store_getinline_attempt":
                    // The getinline uuid is PageUUID's transaction id for this store id, so an
                    // attempt and a later outcome for the same store share one uuid until
                    // clearTransactionIds runs.
                    StoreGetInLineAttempt getInLineEvent = new StoreGetInLineAttempt()
                            .withGetinlineUuid(pageUUIDInstance.getTransactionId(builder.getStoreId()).toString())
                            .withStoreIdentity(getStoreIdentity(builder))
                            .withReasonForVisit(builder.getReasonForVisit())
                            .withInStoreWaitTime(builder.getInStoreWaitTime());

                    baseEventData = getGenericAnalyticsEventData(getInLineEvent);
                    break;

                case "analytics.useraction.store_getinline_outcome":
                    StoreGetInLineOutcome getInLineOutcomeEvent = new StoreGetInLineOutcome()
                            .withGetinlineFailReason(builder.getGetinlineFailReason())
                            .withGetinlineSuccess(builder.getGetinlineSuccess())
                            .withGetinlineWaitTime(builder.getGetinlineTime())
                            .withDuration(builder.getDuration())
                            .withLeadId(builder.getLeadId())
                            .withGetinlineTransId(builder.getGetinlineTransId())
                            .withGetinlineUuid(pageUUIDInstance.getTransactionId(builder.getStoreId()).toString())
                            .withStoreIdentity(getStoreIdentity(builder))
                            .withReasonForVisit(builder.getReasonForVisit())
                            .withInStoreWaitTime(builder.getInStoreWaitTime());

                        baseEventData = getGenericAnalyticsEventData(getInLineOutcomeEvent);
                        handleEvent(event, baseEventData);
                        // Cleared only after the outcome is built and sent, so the outcome still
                        // reads the same transaction id as its attempt.
                        pageUUIDInstance.clearTransactionIds();
                    return;

                case "analytics.useraction.idp_purchase_attempt":
                    InternationalDataPassPurchaseAttempt internationalDataAttempt = new InternationalDataPassPurchaseAttempt()
                            .withIdpUuid(builder.getIdpUuid() != null ? builder.getIdpUuid().toString() : Utils.throwErrorForToString(componentId,"Uuid is null"))
                            .withIdpEffectiveDate(builder.getIdpEffectiveDate())
                            .withIdpIdentity(getInternationalDataPassIdentity(builder));
                    baseEventData = getGenericAnalyticsEventData(internationalDataAttempt);
                break;

                case "analytics.useraction.idp_purchase_outcome":
                    InternationalDataPassPurchaseOutcome internationalDataPassPurchaseOutcome = new InternationalDataPassPurchaseOutcome()
                            .withIdpPurchaseSuccess(builder.getIdpPurchaseSuccess())
                            .withIdpPurchaseFailReason(builder.getIdpPurchaseFailReason())
                            .withDuration(builder.getDuration())
                            .withIdpIdentity(getInternationalDataPassIdentity(builder))
                            .withIdpUuid(builder.getIdpUuid() != null ? builder.getIdpUuid().toString() : Utils.throwErrorForToString(componentId,"Uuid is null"))
                            .withIdpEffectiveDate(builder.getIdpEffectiveDate());

                    baseEventData = getGenericAnalyticsEventData(internationalDataPassPurchaseOutcome);
                    break;

                case "tmoid.asdk.login_attempt":
                    // Logs the login transaction id at debug level. Login attempt and outcome both
                    // take this id from PageUUID, so they share it.
                    Log.d("Event Handler attempt",pageUUIDInstance.getLoginTransactionUUID());
                    LoginAttempt loginAttemptEvent = new LoginAttempt()
                            .withLoginTransId(pageUUIDInstance.getLoginTransactionUUID())
                            .withLoginType(builder.getLoginType())
                            .withTokenType(builder.getTokenType());

                    // withTmoidSdk is set here and again inside getGenericTMOIDEventData, with the
                    // same host app info both times.
                    baseEventData = getGenericTMOIDEventData(loginAttemptEvent
                            .withTmoidSdk(getTmoIdSoftwareInformation()));

                    handleEvent(event, baseEventData);
                    return;

                case "tmoid.asdk.login_outcome":
                    LoginOutcome loginOutcomeEvent = new LoginOutcome()
                            .withLoginSucceeded(builder.isLoginSucceeded())
                            .withLoginFailReason((builder.getLoginFailReason()))
                            .withDuration(builder.getDuration())
                            .withLoginTransId(pageUUIDInstance.getLoginTransactionUUID())
                            .withLoginType(builder.getLoginType())
                            .withTokenType(builder.getTokenType());

                    baseEventData = getGenericTMOIDEventData(loginOutcomeEvent
                            .withTmoidSdk(getTmoIdSoftwareInformation()));

                    handleEvent(event, baseEventData);
                    return;

                case "analytics.useraction.navigate":
                    Navigate navigateEvent = new Navigate()
                            .withDestination(builder.getDestination());

                    // Navigate, callback, appointment, card view and alert events get their source
                    // page reference from getPageIdentityBuilder with the builder's page id, not
                    // from a reference the caller built.
                    baseEventData = getGenericAnalyticsEventData(navigateEvent
                            .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId()))
                            .withComponentId(builder.getComponentId()));
                    break;

                case "analytics.useraction.callback_cancelled":
                    CallbackCancelled callbackCancelledEvent = new CallbackCancelled()
                            .withAppointmentId(builder.getAppointmentId())
                            .withCancelReason((builder.getCancelReason()));

                    baseEventData = getGenericAnalyticsEventData(callbackCancelledEvent
                            .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId()))
                            .withComponentId(builder.getComponentId()));
                    break;

                case "analytics.useraction.schedule_callback":
                    ScheduleCallback scheduleCallbackEvent = new ScheduleCallback()
                            .withAppointmentId(builder.getAppointmentId())
                            .withCallTopic(builder.getCallTopic())
                            .withPresentedTimeSlots(builder.getPresentedTimeSlots())
                            .withScheduledMsisdn(builder.getScheduledMsisdn())
                            .withScheduleSuccess(builder.getScheduleSuccess());

                    baseEventData = getGenericAnalyticsEventData(scheduleCallbackEvent
                            .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId()))
                            .withComponentId(builder.getComponentId()));
                    break;

                case "analytics.useraction.payment_attempt":
                    // getPaymentUuid is called without a null check. A null uuid raises a
                    // NullPointerException that the outer catch logs, and no event is sent; the
                    // outcome case behaves the same way.
                    PaymentAttempt paymentAttempt = new PaymentAttempt()
                            .withPaymentAmount(builder.getPaymentAmount())
                            .withPaymentMethod(builder.getPaymentMethod())
                            .withPaymentMethodNetwork(builder.getPaymentMethodNetwork())
                            .withPaymentType(builder.getPaymentType())
                            .withPaymentWallet(builder.getPaymentWallet())
                            .withPaymentUuid(builder.getPaymentUuid().toString())
                            .withOsLanguage(builder.getOsLanguage());
                    baseEventData = getGenericAnalyticsEventData(paymentAttempt
                            .withComponentId(builder.getComponentId()));
                    break;

                case "analytics.useraction.payment_outcome":
                    PaymentOutcome paymentOutcome = new PaymentOutcome()
                            .withDuration(builder.getDuration())
                            .withPaymentFailReason(builder.getPaymentFailReason())
                            .withPaymentTransId(builder.getPaymentId())
                            .withPaymentSucceeded(builder.isPaymentSucceeded())
                            .withPaymentAmount(builder.getPaymentAmount())
                            .withPaymentMethod(builder.getPaymentMethod())
                            .withPaymentMethodNetwork(builder.getPaymentMethodNetwork())
                            .withPaymentType(builder.getPaymentType())
                            .withPaymentWallet(builder.getPaymentWallet())
                            .withPaymentUuid(builder.getPaymentUuid().toString())
                            .withOsLanguage(builder.getOsLanguage());

                    baseEventData = getGenericAnalyticsEventData(paymentOutcome
                            .withComponentId(builder.getComponentId()));
                    handleEvent(event, baseEventData);
                    // As with the getinline outcome, the payment outcome clears PageUUID's
                    // transaction ids only after it has been sent.
                    pageUUIDInstance.clearTransactionIds();
                    return;

                case "analytics.useraction.store_appt_attempt":
                    // Store appointment attempt and outcome take their uuid from the same
                    // per-store transaction id as getinline. Neither appointment case clears it.
                    StoreAppointmentAttempt storeAppointmentAttempt = new StoreAppointmentAttempt()
                            .withInStoreWaitTime(builder.getInStoreWaitTime())
                            .withReasonForVisit(builder.getReasonForVisit())
                            .withStoreApptUuid(pageUUIDInstance.getTransactionId(builder.getStoreId()).toString())
                            .withStoreIdentity(getStoreIdentity(builder));
                    baseEventData = getGenericAnalyticsEventData(storeAppointmentAttempt
                            .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId())));
                    break;

                case "analytics.useraction.store_appt_cancelled":
                    StoreAppointmentCancelled storeAppointmentCancelled = new StoreAppointmentCancelled()
                            .withStoreIdentity(getStoreIdentity(builder))
                            .withReasonForVisit(builder.getReasonForVisit())
                            .withStoreApptTransId(builder.getStoreApptTransId())
                            .withLeadId(builder.getLeadId())
                            .withStoreApptDatetime(builder.getAppointmentDatetime())
                            .withCancellationFailReason(builder.getCancellationFailReason())
                            .withCancellationReason(builder.getCancellationReason())
                            .withCancellationSuccess(builder.getCancellationSuccess());
                    baseEventData = getGenericAnalyticsEventData(storeAppointmentCancelled
                            .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId())));
                    break;

                case "analytics.useraction.store_appt_outcome":
                    StoreAppointmentOutcome storeAppointmentOutcome = new StoreAppointmentOutcome()
                            .withLeadId(builder.getLeadId())
                            .withStoreApptDatetime(builder.getAppointmentDatetime())
                            .withStoreApptFailReason(builder.getStoreApptFailReason())
                            .withStoreApptSuccess(builder.getStoreApptSuccess())
                            .withStoreApptTransId(builder.getStoreApptTransId())
                            .withInStoreWaitTime(builder.getInStoreWaitTime())
                            .withReasonForVisit(builder.getReasonForVisit())
                            .withStoreApptUuid(pageUUIDInstance.getTransactionId(builder.getStoreId()).toString())
                            .withStoreIdentity(getStoreIdentity(builder));
                    baseEventData = getGenericAnalyticsEventData(storeAppointmentOutcome
                            .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId())));
                    break;

                case "analytics.useraction.store_search_attempt":
                    // The store search uuid comes from the builder, not from PageUUID, and must be
                    // non-null for toString to succeed.
                    StoreSearchAttempt storeSearchAttempt = new StoreSearchAttempt()
                            .withStoreSearchUuid(builder.getStoreSearchUUID().toString())
                            .withSearchLat(builder.getSearchLat())
                            .withSearchLong(builder.getSearchLong());

                    baseEventData = getGenericAnalyticsEventData(storeSearchAttempt);
                    break;

                case "analytics.useraction.store_search_outcome":
                    StoreSearchOutcome storeSearchOutcome = new StoreSearchOutcome().
                            withSearchSuccess(builder.getStoreSearchSuccess())
                            .withStoresFound(builder.getStoresFound())
                            .withDuration(builder.getDuration())
                            .withSearchFailReason(builder.getStoreSearchFailReason())
                            .withStoreSearchUuid(builder.getStoreSearchUUID().toString())
                            .withSearchLong(builder.getSearchLong())
                            .withSearchLat(builder.getSearchLat());

                    baseEventData = getGenericAnalyticsEventData(storeSearchOutcome);
                    break;

                case "analytics.useraction.card_view":
                    // Both branches end with the same campaign id. When one is present, it is set
                    // here and then set again by getBaseEventData; when it is empty, neither sets
                    // it.
                    String campaignId = CardTreatment.getInstance().getCampaignId();
                    if (Strings.isNullOrEmpty(campaignId))
                    {
                        baseEventData = getGenericAnalyticsEventData(new CardView()
                                .withCardIdentity(CardIdentityBuilder.builder(builder.getCardId(), builder.getCardRenderUUID(), builder.getVariantId(), builder.getCardBackground()))
                                .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId()))
                                .withComponentId(builder.getComponentId()));
                    }
                    else
                    {
                        baseEventData = getGenericAnalyticsEventData(new CardView()
                                .withCardIdentity(CardIdentityBuilder.builder(builder.getCardId(), builder.getCardRenderUUID(), builder.getVariantId(), builder.getCardBackground()))
                                .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId())).withCampaignId(campaignId)
                                .withComponentId(builder.getComponentId()));
                    }
                    break;

                case "analytics.activity.alert_view":
                    baseEventData = getGenericAnalyticsEventData(new AlertView()
                            .withAlertMessage(builder.getAlertMessage())
                            .withAlertTitle(builder.getAlertTitle())
                            .withTriggerType(builder.getTriggerType())
                            .withTriggerSource(builder.getTriggerSource())
                            .withTriggerMessage(builder.getTriggerMessage())
                            .withSourcePageViewReference(getPageIdentityBuilder(builder.getPageId())));
                    break;

                default:
                    // Unknown event names are dropped without sending and without a log entry.
                    return;

            }

            handleEvent(event, baseEventData);
        }catch (Exception e) {
            AnalyticsSdkLog.e(e);
        }
    }

    // App settings go out as an info event with no trigger reference.
    public synchronized void handleAppSettingInfo(@NonNull final List<Setting> appSettings) {

        AppSettingsEventData appSettingsEventData = new AppSettingsEventData().withAppSettings(appSettings);
        BaseEventData baseEventData = getBaseEventDataWithoutTriggerReference(appSettingsEventData);

        handleEvent("analytics.info.app_settings", baseEventData);

    }

    // Failures are logged at debug level only, while handleAnalyticsEvent logs them as errors.
    public synchronized void handleControlClickEvent(@NonNull final String eventName, @NonNull final GenericControlClickBuilder baseEventData) {
        try {
            BaseEventData eventData = getGenericBaseEventData(eventName, baseEventData);

            handleEvent(eventName, eventData);
        } catch (Exception e) {
            AnalyticsSdkLog.d(String.format("handleClickEvent: %s", e.getMessage()));
        }
    }

    // The caller's builder is itself the payload. Its software info is keyed by the host app id
    // rather than by the builder's component id.
    public synchronized void handleGenericEvent(@NonNull final String eventName, @NonNull final GenericEventModelBuilder baseEventData) {
        try {
            BaseEventData eventData = baseEventData.withSessionInfo(getSessionInfo())
                    .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                    .withSoftwareInfo(getSoftwareInfo(SoftwareInformation.getInstance().getComponentId()))
                    .withTimestamp(new Date()).withClientEventId(UUID.randomUUID().toString());

            handleEvent(eventName, eventData);
        } catch (Exception e) {
            // Checks the trace id and activation id directly, so nothing here throws again.
            if (TraceId.getInstance().getTraceId() == null || ActivationId.getInstance().getActivationUuid() == null) {
                AnalyticsSdkLog.e(String.format("handleGenericEvent: %s", "session info is null"));
            } else {
                AnalyticsSdkLog.e(String.format("handleGenericEvent: %s", e.getMessage()));
            }
        }
    }

    // Not synchronized itself. The referrer payload is built outside the lock, and only
    // handleEvent takes it.
    public void handleInstallReferrerDetailsInfo(@NonNull final InstallReferrerDetailsInfo installReferrerDetailsInfo){

        BaseEventData baseEventData = getInstallReferrerDetailsInfo(installReferrerDetailsInfo);

        handleEvent("analytics.info.install_referrer_details", baseEventData);

    }

    // foreground_start goes to addLifeCycleDetails, which sends the start event plus info events;
    // every other name is mapped by getLifeCycleEvent.
    public synchronized void handleLifecycleEvent(@NonNull final String eventName, @NonNull final LifecycleEventBuilder builder) {
        try {
            if ("analytics.lifecycle.foreground_start".equals(eventName)) {
                addLifeCycleDetails(eventName,builder);
            } else {
                BaseEventData baseEventData = getLifeCycleEvent(eventName, builder);
                handleEvent(eventName, baseEventData);
            }
        } catch (Exception e) {
            AnalyticsSdkLog.d(String.format("handleLifecycleEvent: %s", e.getMessage()));
        }
    }

    /**
     * Method to handle notificationclick events
     * @param notificationClickEvent : NotificationClickEvent object
     */
    public void handleNotificationClickEvent(@NonNull final NotificationClickEvent notificationClickEvent) {
        // Not synchronized itself; the payload is stamped outside the lock, and handleEvent takes
        // it.
        String eventType = "analytics.useraction.notification_click";
        handleEvent(eventType, getNotificationClickEvent(notificationClickEvent));
    }

    // The caller supplies the page payload, which gets the standard stamping and a random client
    // event id.
    public synchronized void handlePageEvent(final String eventName, @NonNull final AnalyticsEvent analyticsEvent) {
        handleEvent(eventName, getGenericAnalyticsEventData(analyticsEvent));
    }

    // Duration and source page reference are read from the builder and written back onto it. The
    // usual stamps are then added, with software info keyed by the builder's component id.
    public synchronized void handlePageViewStop(@NonNull final PageViewStopBuilder builder) {
        String event = "analytics.activity.page_view_stop";

        BaseEventData baseEventData = builder
                .withDuration(builder.getDuration())
                .withSourcePageViewReference(builder.getSourcePageViewReference())
                .withAnalyticsSdk(getAnalyticsSdk())
                .withSessionInfo(getSessionInfo())
                .withDoNotSellFlag(TmoAnalyticsSdk.getDoNotSell())
                .withSoftwareInfo(getSoftwareInfo(builder.getComponentId()))
                .withTimestamp(new Date()).withClientEventId(UUID.randomUUID().toString());

        handleEvent(event, baseEventData);
    }

    // Same stamping as the login cases of handleAnalyticsEvent, but for a LoginEvent the caller
    // built.
    public synchronized void handleTMOIDEvent(final String eventName, @NonNull final LoginEvent loginEvent) {
        handleEvent(eventName, getGenericTMOIDEventData(loginEvent));
    }

    // Reads the SubscriberDetails singleton at call time, so the values sent are whatever it holds
    // at that moment.
    public synchronized void userInfoDetails() {
        UserInfoEventData userInfoEventData = new UserInfoEventData().withUserInfo(getSubscriberDetails(SubscriberDetails.getInstance()));
        BaseEventData baseEventData = getBaseEventDataWithoutTriggerReference(userInfoEventData);

        handleEvent("analytics.info.user_info", baseEventData);
    }
}
