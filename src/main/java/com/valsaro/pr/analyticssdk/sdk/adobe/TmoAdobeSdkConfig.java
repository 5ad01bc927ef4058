/*
 * Configures the Adobe mobile SDK from a JSON configuration and decides, for each client-side
 * event, whether it should be forwarded to Adobe. A Builder parses the JSON with Gson into an
 * AdobeConfig. When that config is enabled, the Builder sets up MobileCore and registers the
 * extensions the config asks for. build() copies the builder's values into a TmoAdobeSdkConfig,
 * whose constructor then starts MobileCore. That object keeps a map from tracking ids to send
 * counts. isAdobeCandidateEvent first checks that an Adobe mapping exists, then derives a tracking
 * id of the configured uuid type and compares its count with the configured frequency.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe;

import android.app.Application;

import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Campaign;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageViewReference;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction.ControlClick;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId;
import com.valsaro.pr.analyticssdk.sdk.adobe.config_models.AdobeConfig;
import com.valsaro.pr.analyticssdk.sdk.adobe.config_models.AdobeEvent;
import com.valsaro.pr.analyticssdk.sdk.adobe.config_models.Conditions;
import com.valsaro.pr.analyticssdk.sdk.adobe.config_models.ShareCondition;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Built only through Builder; all Adobe SDK setup other than MobileCore.start happens in the
 * Builder constructors.
 */
public class TmoAdobeSdkConfig {
    /**
     * Mutable counter stored per tracking id and incremented in place in adobeViewEvents. Only
     * TmoAdobeSdkConfig can create one, because the constructor is private and the class is inner
     * (non-static).
     */
    public class ViewEventRecord {
        public int sentCount = 0;

        private ViewEventRecord() {

        }

    }

    /**
     * All parsing and SDK initialization happen in the constructors, not in build(). If the JSON
     * is null, adobeConfig stays null and no flag is set, so the built config reports disabled and
     * every share flag as false.
     */
    public static class Builder {
        private AdobeConfig adobeConfig = null;
        @NonNull
        private String appId;
        private String ipAddress; // Device's site-local ip address
        private boolean shareAdvertisingId; // defines if a user's advertising identifier will be collected
        private boolean shareIpAddress; // defines if the device's ip address will be collected
        private boolean shareUserLocation; // defines if a user's geolocation will be collected
        private boolean trackIdentifiers; // To enable capturing identity information from this config.
        private boolean trackLifeCycleEvents;

        /**
         * Any exception from parsing or initialization is caught and logged, so construction never
         * fails. Input that Gson turns into null makes the getEnabled call throw, and that is
         * caught here too. If parsing succeeded, adobeConfig is kept even when initialization
         * stopped partway.
         */
        public Builder(@NonNull Application application, JsonElement adobeConfigJsonElement){
            if(adobeConfigJsonElement != null) {
                Gson gson = new Gson();
                try {
                    this.adobeConfig = gson.fromJson(adobeConfigJsonElement, AdobeConfig.class);
                    if(adobeConfig.getEnabled()){
                        initializeAdobeAnalytics(application);
                    }
                    else{
                        AnalyticsSdkLog.d("Adobe configuration not enabled.");
                    }
                }
                catch (Exception e){
                    AnalyticsSdkLog.e("Invalid configuration supplied.");
                }
            }
        }

        /**
         * Same flow as the JsonElement constructor, only taking the configuration as raw JSON
         * text.
         */
        public Builder(@NonNull Application application, String adobeConfigJsonString){
           if(adobeConfigJsonString != null){
               Gson gson = new Gson();
               try {
               this.adobeConfig = gson.fromJson(adobeConfigJsonString, AdobeConfig.class);
                   if(adobeConfig.getEnabled()){
                       initializeAdobeAnalytics(application);
                   }
                   else{
                       AnalyticsSdkLog.d("Adobe configuration not enabled.");
                   }
               }
               catch (Exception e){
                   AnalyticsSdkLog.e("Invalid configuration supplied.");
               }
           }
        }

        /**
         * Runs only for an enabled config. The application is handed to MobileCore before the app
         * id is configured, and all extensions are registered here, before the TmoAdobeSdkConfig
         * constructor calls MobileCore.start. The share flags and the IP address stored on the
         * builder are what the built object later reports.
         */
        private void initializeAdobeAnalytics(@NonNull Application application) {
            MobileCore.setApplication(application);
            AnalyticsSdkLog.isDebugLoggingEnabled();
            MobileCore.setLogLevel(LoggingMode.ERROR);
            // Privacy is set to opted in on every initialization, regardless of the share flags
            // read below.
            MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN);
            String appId = adobeConfig.getAppId();
            MobileCore.configureWithAppID(appId);
            this.appId = appId;
            this.shareUserLocation = adobeConfig.getShareUserLocation();
            this.shareIpAddress = adobeConfig.getShareIpAddress();
            this.shareAdvertisingId = adobeConfig.getShareAdvertisingId();
            // The address is looked up once, at construction; a later change of network is not
            // reflected in the value the built config returns.
            if (this.shareIpAddress) {
                this.ipAddress = ipAddress();
            }
            enableLifeCycleEvents(adobeConfig.getTrackLifecycleMetrics());
            registerAnalyticsExtension(adobeConfig.getRegisterAnalyticsExtension());
            registerIdentityExtension(adobeConfig.getRegisterIdentityExtension());
            registerLifeCycleExtension(adobeConfig.getRegisterLifecycleExtension());
            registerSignalExtension(adobeConfig.getRegisterSignalExtension());
            registerCampaignExtension(adobeConfig.getRegisterCampaignExtension());
            registerUserProfileExtension(adobeConfig.getRegisterUserProfileExtension());
        }

        private String ipAddress(){
            try
            {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); )
                {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); )
                    {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress.isSiteLocalAddress())
                        {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
            catch (SocketException ex)
            {
                AnalyticsSdkLog.e(String.format("Exception is: %s", ex.toString()));
            }
            return null;
        }

        /**
         * Each call yields a new object with its own empty send-count map and calls
         * MobileCore.start again.
         */
        public TmoAdobeSdkConfig build() {
            TmoAdobeSdkConfig config = new TmoAdobeSdkConfig(this);
            return config;
        }

        /**
         * Only stores the flag; no Adobe call is made. Initialization sets it from
         * trackLifecycleMetrics, so a later call before build() overrides the configured value.
         */
        public Builder enableLifeCycleEvents(boolean trackLifeCycleEvents) {
            this.trackLifeCycleEvents = trackLifeCycleEvents;
            return this;
        }

        public boolean isShareAdvertisingId() {
            return shareAdvertisingId;
        }

        public boolean isShareIpAddress() {
            return shareIpAddress;
        }

        public boolean isShareUserLocation() {
            return shareUserLocation;
        }

        /**
         * Each register method acts only when its flag is true. An InvalidInitException is logged
         * and swallowed, so one failed registration does not stop the ones after it, and the
         * builder is still returned for chaining.
         */
        public Builder registerAnalyticsExtension(boolean register){
            if(register){
                try {
                    Analytics.registerExtension();
                } catch (InvalidInitException invalidInitException) {
                    AnalyticsSdkLog.e(invalidInitException.getLocalizedMessage());
                }
            }
            return this;
        }
        public Builder registerCampaignExtension(boolean register){
            if(register){
                try {
                    Campaign.registerExtension();
                } catch (InvalidInitException invalidInitException) {
                    AnalyticsSdkLog.e(invalidInitException.getLocalizedMessage());
                }
            }
            return this;
        }
        /**
         * trackIdentifiers is recorded before registering, so isIdentifyEnabled reports the
         * configured flag even when Identity registration failed.
         */
        public Builder registerIdentityExtension(boolean register){
            trackIdentifiers = register;
            if(register){
                try {
                    Identity.registerExtension();
                } catch (InvalidInitException invalidInitException) {
                    AnalyticsSdkLog.e(invalidInitException.getLocalizedMessage());
                }
            }
            return this;
        }

        public Builder registerLifeCycleExtension(boolean register){
            if(register) {
                try {
                    Lifecycle.registerExtension();
                } catch (InvalidInitException invalidInitException) {
                    AnalyticsSdkLog.e(invalidInitException.getLocalizedMessage());
                }
            }
            return this;
        }

        public Builder registerSignalExtension(boolean register){
            if(register) {
                try {
                    Signal.registerExtension();
                } catch (InvalidInitException invalidInitException) {
                    AnalyticsSdkLog.e(invalidInitException.getLocalizedMessage());
                }
            }
            return this;
        }

        public Builder registerUserProfileExtension(boolean register){
            if(register) {
                try {
                    UserProfile.registerExtension();
                } catch (InvalidInitException invalidInitException) {
                    AnalyticsSdkLog.e(invalidInitException.getLocalizedMessage());
                }
            }
            return this;
        }
    }

    /**
     * Recognised values of a share condition's uuid type. Any other value falls through the switch
     * and yields a tracking id of just "<eventType>-".
     */
    private final static String VIEW_UUID = "view_uuid";
    private final static String FETCH_UUID = "fetch_uuid";
    private final static String PAGE_UUID = "page_uuid";
    private final static String ACTIVATION_UUID = "activation_uuid";

    /**
     * Shared with the builder's parsed instance, so setEnabled on this object changes what
     * isEnabled and the delegating checks see.
     */
    public AdobeConfig adobeConfig = null;
    private String appId;

    /**
     * Kept so the share-flag queries can read the builder's values instead of copying them.
     */
    private Builder builder;
    /**
     * Entries are only ever added, so the map grows with each distinct tracking id seen during
     * this object's lifetime.
     */
    private Map<String, ViewEventRecord> adobeViewEvents = new HashMap<>(); // Send counts per tracking id of events already sent to Adobe.
    private String ipAddress;
    private boolean trackIdentifiers;
    private boolean trackLifeCycleEvents;

    /**
     * Copies the builder's results, then starts MobileCore even when Adobe was disabled or the
     * config failed to parse. Any exception from start is logged and ignored.
     */
    private TmoAdobeSdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.trackIdentifiers = builder.trackIdentifiers;
        this.trackLifeCycleEvents = builder.trackLifeCycleEvents;
        this.builder = builder;
        this.adobeConfig = builder.adobeConfig;
        this.ipAddress = builder.ipAddress;
        try {
            MobileCore.start(null);
        }
        catch (Exception e){
            AnalyticsSdkLog.e(e.getLocalizedMessage());
        }
    }

    /**
     * Builds "<eventType>-<uuid>" for the uuid kind named by tag. Example: type X, view uuid v1,
     * campaign id c9 and a ControlClick named buy give "X-v1-c9-buy". A missing FETCH_UUID
     * identity gives "X-", and a PAGE_UUID with no source gives "X-null" because format prints
     * null. Returns null when the event, its type or the tag is null.
     */
    private String createAdobeTrackingUId(ClientSideEvent clientSideEvent, String tag) {
        if(clientSideEvent != null && clientSideEvent.getEventType() != null && tag != null) {
            BaseEventData baseEventData = clientSideEvent.getEventData();
            String result = "";
            switch(tag) {
                case VIEW_UUID:
                    if (AnalyticsEventWithPage.class.isInstance(baseEventData)) {
                        AnalyticsEventWithPage eventWithPage = (AnalyticsEventWithPage) baseEventData;
                        result = eventWithPage.getSourcePageViewReference().getViewUuid();
                        if(eventWithPage.getCampaignId() != null){
                            result = String.format("%s-%s", result, eventWithPage.getCampaignId());
                        }
                        // Appending the control name after the campaign id lets different controls
                        // on the same view be counted separately.
                        if(baseEventData instanceof ControlClick){
                            ControlClick controlClick = (ControlClick) baseEventData;
                            result = String.format("%s-%s", result, controlClick.getControlName());
                        }
                    }
                    break;
                case FETCH_UUID:
                    PageIdentity pageIdentity = getPageIdentityFrom(baseEventData);
                    if (pageIdentity != null) {
                        result = pageIdentity.getFetchUuid();
                    }
                    break;
                case PAGE_UUID:
                    result = getPageUuid(baseEventData);
                    break;
                case ACTIVATION_UUID:
                    // The activation uuid comes from a process-wide singleton, so all events of
                    // one type share a single id and counter under this tag.
                    result = ActivationId.getInstance().getActivationUuid().toString();
                    break;
                default:
                    break;
            }
            // It looks like the combination of ClientSideEventType and the uuid is needed to uniquely identify an event.
            result = String.format("%s-%s", clientSideEvent.getEventType(), result);
            return result;
        }
        else{
            // Also reached when the event or the tag is null, even though the message mentions
            // only the type.
            AnalyticsSdkLog.e("Null cseType should not happen.");
        }
        return null;
    }

    /**
     * Get a PageIdentity object from baseEventData input. The baseEventData may expose a
     * PageIdentity through getPageIdentity().
     *
     * @param baseEventData event data to inspect
     * @return return a PageIdentity object or null depending on what was supplied by baseEventData
     */
    private PageIdentity getPageIdentityFrom(BaseEventData baseEventData) {
        String message = "InvocationTargetException trying to check for Campiagn.";
        if (baseEventData != null) {
            try {
                // getMethod finds only public methods, including inherited ones, on the runtime
                // class. A class without getPageIdentity takes the NoSuchMethodException path,
                // which logs an error and returns null. A getter returning anything other than a
                // PageIdentity also gives null, without logging.
                Method getCampaignIdMethod = baseEventData.getClass().getMethod("getPageIdentity");
                Object objCampaignId = getCampaignIdMethod.invoke(baseEventData);
                if (objCampaignId != null && objCampaignId instanceof PageIdentity) {
                    return (PageIdentity) objCampaignId;

                }
                return null;
            } catch (NoSuchMethodException e) {
                message = "No such method exception.";
            } catch (SecurityException e) {
                message = "Security exception try to test for campaign id. Should not happen.";
            } catch (IllegalAccessException e) {
                message = "IllegalAccesssException checking for Campaign id.";
            } catch (InvocationTargetException e) {
                // Logged below with the default message.
            }
            AnalyticsSdkLog.e(message);
        }
        return null;
    }

    /**
     * Prefers the PageIdentity's page uuid and falls back to the source page view reference. When
     * the event data has no getPageIdentity, an error is logged before the fallback is tried.
     */
    private String getPageUuid(BaseEventData baseEventData) {
        PageIdentity pageIdentity = getPageIdentityFrom(baseEventData);
        if (pageIdentity != null) {
            return pageIdentity.getPageUuid();
        } else {
            PageViewReference pageViewReference = getPageViewReference(baseEventData);
            if (pageViewReference != null) {
                return pageViewReference.getPageUuid();
            }
        }
        return null;
    }

    /**
     * Get a PageViewReference object from baseEventData input. The baseEventData may expose a
     * PageViewReference through getSourcePageViewReference().
     *
     * @param baseEventData event data to inspect
     * @return return a PageViewReference object or null depending on what was supplied by baseEventData
     */
    private PageViewReference getPageViewReference(BaseEventData baseEventData) {
        String message = "InvocationTargetException trying to check for Campiagn.";
        if (baseEventData != null) {
            try {
                // Same reflective pattern as getPageIdentityFrom, looking up
                // getSourcePageViewReference instead.
                Method getCampaignIdMethod = baseEventData.getClass().getMethod("getSourcePageViewReference");
                Object objCampaignId = getCampaignIdMethod.invoke(baseEventData);
                if (objCampaignId != null && objCampaignId instanceof PageViewReference) {
                    return (PageViewReference) objCampaignId;

                }
                return null;
            } catch (NoSuchMethodException e) {
                message = "No such method exception.";
            } catch (SecurityException e) {
                message = "Security exception try to test for campaign id. Should not happen.";
            } catch (IllegalAccessException e) {
                message = "IllegalAccesssException checking for Campaign id.";
            } catch (InvocationTargetException e) {
                // Logged below with the default message.
            }
            AnalyticsSdkLog.e(message);
        }
        return null;
    }
    /**
     * True only when the runtime class has a public getCampaignId returning a non-empty String;
     * for example "" gives false. A missing method returns false without logging, unlike the page
     * lookups. Other reflection failures log and return false.
     */
    public boolean eventHasCampaignId(ClientSideEvent clientSideEvent){
        String message = "InvocationTargetException trying to check for Campiagn.";
        try {
            BaseEventData baseEventData = clientSideEvent.getEventData();
            Method getCampaignIdMethod = baseEventData.getClass().getMethod("getCampaignId");
            Object objCampaignId = getCampaignIdMethod.invoke(baseEventData);
            if(objCampaignId != null && objCampaignId instanceof String && ((String) objCampaignId).length() > 0){
                return true;
            }
            return false;
        } catch (NoSuchMethodException e) {
            return false;
        } catch (SecurityException e) {
            message = "Security exception try to test for campaign id. Should not happen.";
        }catch (IllegalAccessException e) {
            message = "IllegalAccesssException checking for Campaign id.";
        } catch (InvocationTargetException e) {
            // Logged below with the default message.
        }
        AnalyticsSdkLog.e(message);
        return false;
    }
    /**
     * Checks and records in one step, so each true result uses up one allowed send. A new id is
     * stored with count 1 and returns true; later hits increment while the count is below
     * frequency. With frequency 2: first true (1), second true (2), third false. With frequency 0
     * or less, only the first is sent.
     */
    public boolean eventHasNotBeenSentToAdobe(ClientSideEvent clientSideEvent) {
        if(clientSideEvent != null && adobeConfig != null) {
            AdobeEvent adobeEvent = adobeConfig.getAdobeEventForEvent(clientSideEvent);
            String message = "";
            if (adobeEvent != null) {
                ShareCondition shareCondition = adobeEvent.getShareCondition();
                if(shareCondition.getEnable()) {
                    Conditions conditions = shareCondition.getConditions();
                    if(conditions != null) {
                        String uuidType = conditions.getUuidType();

                        // If the uuid type is null, the id is null; HashMap accepts a null key, so
                        // all such events share one counter.
                        String tag = createAdobeTrackingUId(clientSideEvent,uuidType);
                        if (adobeViewEvents.containsKey(tag)) {
                            ViewEventRecord viewEventRecord = adobeViewEvents.get(tag);
                            if (viewEventRecord.sentCount < conditions.getFrequency()) {
                                viewEventRecord.sentCount++;
                                return true;
                            }
                            AnalyticsSdkLog.d("Event already sent. eventId: " + tag);
                            return false; // already sent as often as allowed.
                        } else {
                            ViewEventRecord viewEventRecord = new ViewEventRecord();
                            viewEventRecord.sentCount = 1;
                            adobeViewEvents.put(createAdobeTrackingUId(clientSideEvent, uuidType), viewEventRecord);
                            return true;
                        }
                    }
                    else{
                        message = "Event created without conditions. Probably should not happen.";
                    }
                }
                else{
                    // Without an enabled share condition the event is always sent.
                    return true;
                }
            }
            else{
                // No Adobe mapping for this event; it should have been filtered out earlier.
                message = "Probably reached and error situation here since we should have weeded this event before this point.";
            }
            // Reached for a missing mapping or missing conditions; both are refused after logging.
            AnalyticsSdkLog.e(message);
        }
        return false;
    }

    public String getAppId(){
        return appId;
    }

    public String getIpAddress(){
        return ipAddress;
    }

    public boolean getTrackLifeCycleEvents(){
        return this.trackLifeCycleEvents;
    }

    /**
     * Delegates to the parsed config; false when no config was parsed.
     */
    public boolean isActionEvent(ClientSideEvent event){
        if(this.adobeConfig != null) {
            return this.adobeConfig.isActionEvent(event);
        }
        return false;
    }

    /**
     * Because the second check records a send, calling this twice for the same event counts it
     * twice.
     */
    public boolean isAdobeCandidateEvent(ClientSideEvent event) {
        if(this.adobeConfig != null) {
            if (this.adobeConfig.isCandidateAdobeEvent(event)) { // Does the mapping for this event exist?
                return eventHasNotBeenSentToAdobe(event);
            }
        }
        return false;
    }


    /**
     * Reads the live flag, so it reflects setEnabled; setEnabled neither reruns initialization nor
     * stops MobileCore.
     */
    public boolean isEnabled(){
        if(adobeConfig != null){
            return adobeConfig.getEnabled();
        }
        else{
            return false;
        }
    }

    /**
     * Set only by registerIdentityExtension, from the configuration's identity flag.
     */
    public boolean isIdentifyEnabled(){
        return this.trackIdentifiers;
    }

    public boolean isStateEvent(ClientSideEvent event){
        if(this.adobeConfig != null) {
            return this.adobeConfig.isStateEvent(event);
        }
        return false;
    }

    public void setEnabled(boolean enable){
        if(adobeConfig != null){
            adobeConfig.setEnabled(enable);
        }
    }

    /**
     * These share flags are set only when initialization ran; otherwise the builder's boolean
     * defaults make them false.
     */
    public boolean shareAdvertisingIDFeatureEnabled(){
        return this.builder.isShareAdvertisingId();
    }

    public boolean shareUserIPAddressFeatureEnabled(){
        return this.builder.isShareIpAddress();
    }

    public boolean shareUserLocationFeatureEnabled(){
        return this.builder.isShareUserLocation();
    }
}
