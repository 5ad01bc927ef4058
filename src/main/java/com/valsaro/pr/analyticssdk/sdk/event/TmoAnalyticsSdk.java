/*
 * Keeps one process-wide analytics instance, a set of static user identifiers, and a set of
 * registered providers that calls are fanned out to. An initialize or getTmoAnalytics overload
 * must run first: it checks the INTERNET permission, creates the instance once, builds a software
 * event from the app's package name and version, and starts the event collector. The overloads
 * that take a config then build an Adobe config and provider, register that provider, and start an
 * Experience Cloud ID fetch. Static send methods loop over every registered provider, while the
 * instance methods forward only to the stored Adobe provider, after checking which Adobe
 * extensions its config enables.
 */
package com.valsaro.pr.analyticssdk.sdk.event;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.VisitorID;
import com.google.gson.JsonElement;
import com.valsaro.myaccount.events.pojos.collector.event.ClientSideEvent;
import com.valsaro.pr.analyticssdk.sdk.AnalyticsUrlEncodeCallback;
import com.valsaro.pr.analyticssdk.sdk.ExperienceCloudIdCallback;
import com.valsaro.pr.analyticssdk.sdk.adobe.TmoAdobeSdkConfig;
import com.valsaro.pr.analyticssdk.sdk.adobe.TmoAdobeSdkProvider;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.pr.analyticssdk.utils.AnalyticsSdkLog;
import com.valsaro.pr.analyticssdk.utils.Utils;
import com.valsaro.pr.eventcollector.EventCollector;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("ALL")
public class TmoAnalyticsSdk {
    private static final String TAG = "TmoAnalyticsSdk";
    /**
     * Generated once when the class loads, so it keeps the same value for the life of the process.
     */
    private static final String transactionId = UUID.randomUUID().toString();

    /**
     * Every static send method and the Experience Cloud ID lookup iterate this set, so a provider
     * receives calls only after registerProvider has added it.
     */
    private static HashSet<TmoAnalyticsProvider> providers = new HashSet<>();
    @SuppressLint("StaticFieldLeak")
    private static volatile TmoAnalyticsSdk tmoAnalytics;
    private static JsonElement config;
    /**
     * Stays null until setExperienceCloudId stores a value; while it is null, getExperienceCloudId
     * asks the providers instead of answering from this cache.
     */
    private static String experienceCloudId = null;
    /**
     * Set by the constructor to the application context, so every overload stores an
     * application-scoped context even when given an Activity or another Context.
     */
    public static Context context;

    private static String accessToken;
    private static String MSISDNValue;
    private static String BANValue;
    private static String registrationID;
    /**
     * Unlike the identifier fields, this flag is read and written without taking any lock.
     */
    private static boolean doNotSellFlag;
    private static String tmoidString;

    //Adobe SDK
    private TmoAdobeSdkConfig tmoAdobeSdkConfig = null;
    /**
     * Both Adobe fields are replaced on each initialize call that passes a non-null config,
     * including calls made after the instance already exists.
     */
    private TmoAdobeSdkProvider tmoAdobeSdkProvider = null;

    private TmoAnalyticsSdk() {
    }

    private TmoAnalyticsSdk(Context context) {
        // The instance constructor writes the static field, so creating the singleton is also what
        // makes getContext return a non-null value.
        this.context = context.getApplicationContext();
    }

    @Deprecated
    public synchronized static void getTmoAnalytics(@NonNull Application application, @NonNull String config) {
        // The permission check runs on every call, before any state changes, so a missing
        // permission throws without creating the instance.
        if (!Utils.hasPermission(application, Manifest.permission.INTERNET)) {
            throw new IllegalArgumentException("INTERNET permission is required.");
        }
        // The method is already synchronized on the class, so the inner block takes the same
        // monitor again and the second null check sees the same state as the first.
        if (tmoAnalytics == null) {
            synchronized (TmoAnalyticsSdk.class) {
                if (tmoAnalytics == null) {
                    tmoAnalytics = new TmoAnalyticsSdk(application.getApplicationContext());
                    try {
                        // A package that cannot be found is only logged; creation still goes on
                        // and the event collector is still started.
                        TmoAnalytics.softwareEvent(application.getPackageName(), application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName, application).build();
                    } catch (PackageManager.NameNotFoundException e) {
                        AnalyticsSdkLog.e(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                    EventCollector.getEventCollector(application);
                }
            }
        }
        // Here config is the method parameter, which hides the static field of the same name. So
        // Adobe setup depends only on the argument and runs on every call, not just the first.
        if (tmoAnalytics != null && config != null) {
            //start Adobe SDK
            tmoAnalytics.tmoAdobeSdkConfig = new TmoAdobeSdkConfig.Builder(application, config).build();
            tmoAnalytics.tmoAdobeSdkProvider = new TmoAdobeSdkProvider(tmoAnalytics.tmoAdobeSdkConfig);
            // Passing a null callback only starts the ID fetch at each provider; its result is not
            // delivered back to this call.
            TmoAnalyticsSdk.getInstance().registerProvider(tmoAnalytics.tmoAdobeSdkProvider);
            TmoAnalyticsSdk.getExperienceCloudId(null);
        }
    }

    @Deprecated
    public synchronized static void getTmoAnalytics(@NonNull Application application, @NonNull JsonElement config) {
        if (!Utils.hasPermission(application, Manifest.permission.INTERNET)) {
            throw new IllegalArgumentException("INTERNET permission is required.");
        }
        if (tmoAnalytics == null) {
            synchronized (TmoAnalyticsSdk.class) {
                if (tmoAnalytics == null) {
                    tmoAnalytics = new TmoAnalyticsSdk(application.getApplicationContext());
                    try {
                        TmoAnalytics.softwareEvent(application.getPackageName(), application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName, application).build();
                    } catch (PackageManager.NameNotFoundException e) {
                        AnalyticsSdkLog.e(e.getLocalizedMessage());
                    }
                    EventCollector.getEventCollector(application);
                }
            }
        }
        // As in the String overload, the JsonElement parameter hides the static field, and Adobe
        // setup repeats on every call with a non-null config.
        if (tmoAnalytics != null && config != null) {
            //start Adobe SDK
            tmoAnalytics.tmoAdobeSdkConfig = new TmoAdobeSdkConfig.Builder(application, config).build();
            tmoAnalytics.tmoAdobeSdkProvider = new TmoAdobeSdkProvider(tmoAnalytics.tmoAdobeSdkConfig);
            TmoAnalyticsSdk.getInstance().registerProvider(tmoAnalytics.tmoAdobeSdkProvider);
            TmoAnalyticsSdk.getExperienceCloudId(null);
        }
    }

    /**
     * Creates the singleton and starts the event collector on the first call. When a non-null
     * config string is given, it also builds the Adobe config and provider, registers that
     * provider, and starts an Experience Cloud ID fetch.
     */
    public synchronized static void initialize(@NonNull Application application, @NonNull String config) {
        if (!Utils.hasPermission(application, Manifest.permission.INTERNET)) {
            throw new IllegalArgumentException("INTERNET permission is required.");
        }
        if (tmoAnalytics == null) {
            synchronized (TmoAnalyticsSdk.class) {
                if (tmoAnalytics == null) {
                    tmoAnalytics = new TmoAnalyticsSdk(application.getApplicationContext());
                    try {
                        TmoAnalytics.softwareEvent(application.getPackageName(), application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName, application).build();
                    } catch (PackageManager.NameNotFoundException e) {
                        AnalyticsSdkLog.e(e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                    EventCollector.getEventCollector(application);
                }
            }
        }
        if (tmoAnalytics != null && config != null) {
            //start Adobe SDK
            tmoAnalytics.tmoAdobeSdkConfig = new TmoAdobeSdkConfig.Builder(application, config).build();
            tmoAnalytics.tmoAdobeSdkProvider = new TmoAdobeSdkProvider(tmoAnalytics.tmoAdobeSdkConfig);
            TmoAnalyticsSdk.getInstance().registerProvider(tmoAnalytics.tmoAdobeSdkProvider);
            TmoAnalyticsSdk.getExperienceCloudId(null);
        }
    }

    /**
     * Same steps as the String overload, but the Adobe config is built from an already parsed JSON
     * element.
     */
    public synchronized static void initialize(@NonNull Application application, @NonNull JsonElement config) {
        if (!Utils.hasPermission(application, Manifest.permission.INTERNET)) {
            throw new IllegalArgumentException("INTERNET permission is required.");
        }
        if (tmoAnalytics == null) {
            synchronized (TmoAnalyticsSdk.class) {
                if (tmoAnalytics == null) {
                    tmoAnalytics = new TmoAnalyticsSdk(application.getApplicationContext());
                    try {
                        TmoAnalytics.softwareEvent(application.getPackageName(), application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName, application).build();
                    } catch (PackageManager.NameNotFoundException e) {
                        AnalyticsSdkLog.e(e.getLocalizedMessage());
                    }
                    EventCollector.getEventCollector(application);
                }
            }
        }
        if (tmoAnalytics != null && config != null) {
            //start Adobe SDK
            tmoAnalytics.tmoAdobeSdkConfig = new TmoAdobeSdkConfig.Builder(application, config).build();
            tmoAnalytics.tmoAdobeSdkProvider = new TmoAdobeSdkProvider(tmoAnalytics.tmoAdobeSdkConfig);
            TmoAnalyticsSdk.getInstance().registerProvider(tmoAnalytics.tmoAdobeSdkProvider);
            TmoAnalyticsSdk.getExperienceCloudId(null);
        }
    }

    @SuppressWarnings("unused")
    @Deprecated
    public synchronized static void getTmoAnalytics(@NonNull Context context) {
        if (!Utils.hasPermission(context, Manifest.permission.INTERNET)) {
            throw new IllegalArgumentException("INTERNET permission is required.");
        }
        if (tmoAnalytics == null) {
            synchronized (TmoAnalyticsSdk.class) {
                if (tmoAnalytics == null) {
                    // The raw Context is passed on, and the constructor converts it to the
                    // application context.
                    tmoAnalytics = new TmoAnalyticsSdk(context);
                    try {
                        TmoAnalytics.softwareEvent(context.getPackageName(), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, context).build();
                    } catch (PackageManager.NameNotFoundException e) {
                        AnalyticsSdkLog.e("NameNotFoundException occurred");
                        e.printStackTrace();
                    }
                    EventCollector.getEventCollector(context);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public synchronized static void initialize(@NonNull Context context) {
        if (!Utils.hasPermission(context, Manifest.permission.INTERNET)) {
            throw new IllegalArgumentException("INTERNET permission is required.");
        }
        if (tmoAnalytics == null) {
            synchronized (TmoAnalyticsSdk.class) {
                if (tmoAnalytics == null) {
                    tmoAnalytics = new TmoAnalyticsSdk(context);
                    try {
                        TmoAnalytics.softwareEvent(context.getPackageName(), context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, context).build();
                    } catch (PackageManager.NameNotFoundException e) {
                        AnalyticsSdkLog.e("NameNotFoundException occurred");
                        e.printStackTrace();
                    }
                    EventCollector.getEventCollector(context);
                }
            }
        }
    }

    public static String getAccessToken() {
        // Getters and setters for the identifiers share the TmoAnalytics class monitor, which is
        // not the monitor held by the synchronized static methods of this class.
        synchronized (TmoAnalytics.class) {
            return accessToken;
        }
    }

    public static String getMSISDNValue() {
        synchronized (TmoAnalytics.class) {
            return MSISDNValue;
        }
    }

    public static String getBANValue() {
        synchronized (TmoAnalytics.class) {
            return BANValue;
        }
    }

    public static String getRegistrationID() {
        synchronized (TmoAnalytics.class) {
            return registrationID;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getTmoidString() {
        synchronized (TmoAnalytics.class) {
            return tmoidString;
        }
    }

    public static boolean getDoNotSell() {
        return doNotSellFlag;
    }

    public static void getExperienceCloudId(@Nullable ExperienceCloudIdCallback cb) {
        synchronized (TmoAnalyticsSdk.class) {
            // When a value is cached, the callback gets it directly. When nothing is cached and no
            // provider is registered, a non-null callback fails with UNEXPECTED_ERROR. Otherwise
            // every registered provider is asked, each receiving the same callback.
            if (experienceCloudId == null) {
                if (providers.size() > 0) {
                    for (TmoAnalyticsProvider provider : providers) {
                        provider.fetchExperienceCloudId(cb);
                    }
                } else if (cb != null) {
                    cb.fail(AdobeError.UNEXPECTED_ERROR);
                }
            } else if (cb != null) {
                cb.experienceCloudId(experienceCloudId);
            }
        }
    }

    @Nullable
    public static TmoAnalyticsSdk getInstance() {
        return tmoAnalytics;
    }

    public static void setTmoAccessToken(String accessTokenValue) {
        synchronized (TmoAnalytics.class) {
            // The String copy constructor throws NullPointerException on a null argument, so a
            // null token is rejected rather than stored; the other string setters behave the same
            // way.
            accessToken = new String(accessTokenValue);
        }
    }

    public static void setMSISDNValue(String MSISDNvalue) {
        synchronized (TmoAnalytics.class) {
            MSISDNValue = new String(MSISDNvalue);
        }
    }

    public static void setBANValue(String banValue) {
        synchronized (TmoAnalytics.class) {
            BANValue = new String(banValue);
        }
    }

    public static void setRegistrationID(String registrationIDValue) {
        synchronized (TmoAnalytics.class) {
            registrationID = new String(registrationIDValue);
            // An empty ID is still stored, but only a non-empty one is passed to MobileCore as the
            // push identifier; for example "" updates the field and skips the MobileCore call.
            if (!registrationIDValue.isEmpty()) {
                MobileCore.setPushIdentifier(registrationID);
            }
        }
    }

    public static void setTmoidString(String tmoidstring) {
        synchronized (TmoAnalytics.class) {
            tmoidString = new String(tmoidstring);
        }
    }

    public static void setDoNotSell(boolean doNotSell) {
        doNotSellFlag = doNotSell;
    }

    public static void setExperienceCloudId(@NonNull String ecid) {
        synchronized (TmoAnalytics.class) {
            // Once this is set, later getExperienceCloudId calls answer from the cache without
            // contacting any provider.
            experienceCloudId = ecid;
        }
    }

    public static void sendAdvertisingInfo(@NonNull String advertisingID) {
        // With no registered provider, the ID is dropped without any log.
        if (providers.size() > 0) {
            for (TmoAnalyticsProvider provider : providers) {
                provider.sendAdvertisingInfo(advertisingID);
            }

        }
    }

    /**
     * Each provider receives the same action and map; a null map is passed through unchanged.
     */
    public static void sendLifeCycleEvent(@NonNull String action, Map<String, String> dataMap) {
        if (providers.size() > 0) {
            for (TmoAnalyticsProvider provider : providers) {
                provider.sendLifeCycleEvent(action, dataMap);
            }

        }
    }

    public static void sendEventToAdobe(@NonNull List<ClientSideEvent> events) {
        if (providers.size() > 0) {
            for (TmoAnalyticsProvider provider : providers) {
                // Events are sent one at a time, provider by provider, so with two providers and
                // three events there are six sendEventToAdobe calls.
                for (ClientSideEvent event : events) {
                    provider.sendEventToAdobe(event);
                }
            }
        }
    }

    public static synchronized void updateWebViewURL(@NonNull String URL, AnalyticsUrlEncodeCallback encodedURLcb) {
        //call Adobe SDK
        if (tmoAnalytics != null && tmoAnalytics.tmoAdobeSdkConfig != null && tmoAnalytics.tmoAdobeSdkProvider != null) {
            if (tmoAnalytics.tmoAdobeSdkConfig.isEnabled()) {
                tmoAnalytics.tmoAdobeSdkProvider.encodeURL(URL, encodedURLcb);
                return;
            } else {
                AnalyticsSdkLog.e("AdobeSdkConfig is not enabled");
            }
        } else {
            if (tmoAnalytics == null) {
                AnalyticsSdkLog.e("tmoAnalytics is null");
            }
            if (tmoAnalytics != null && tmoAnalytics.tmoAdobeSdkConfig == null) {
                AnalyticsSdkLog.e("tmoAdobeSdkConfig is null");
            }
            if (tmoAnalytics != null && tmoAnalytics.tmoAdobeSdkProvider == null) {
                AnalyticsSdkLog.e("tmoAdobeSdkProvider is null");
            }
        }
        // A null callback is allowed; in that case an unencoded URL is not delivered anywhere.
        if (encodedURLcb != null) {
            encodedURLcb.encodedUrl(URL);
        }
    }

    @NonNull
    public TmoAnalyticsSdk registerProvider(@NonNull TmoAnalyticsProvider provider) {
        providers.add(provider);
        return tmoAnalytics;
    }

    /**
     * Passes the PII data to the Adobe provider when the signal and analytics extensions are registered.
     *
     * @param dataMap Map of String key and value pair of non-null
     */
    @SuppressWarnings({"unused", "NullableProblems"})
    public void collectPII(Map<String, String> dataMap) {
        // This early return comes first because the log message below reads flags from adobeConfig
        // and needs it to be non-null.
        if (tmoAdobeSdkConfig == null || tmoAdobeSdkConfig.adobeConfig == null) {
            AnalyticsSdkLog.e("tmoAdobeSdkConfig or tmoAdobeSdkConfig.adobeConfig is null");
            return;
        }
        // Both the Signal and Analytics extensions must be enabled. The log reports both flags so
        // that a caller can see which one blocked the call.
        if (!tmoAdobeSdkConfig.adobeConfig.getRegisterSignalExtension() || !tmoAdobeSdkConfig.adobeConfig.getRegisterAnalyticsExtension() || tmoAnalytics == null || tmoAdobeSdkProvider == null) {
            AnalyticsSdkLog.e(String.format("collectPII is not called. SignalExtension: %b, AnalyticsExtension: %b", tmoAdobeSdkConfig.adobeConfig.getRegisterSignalExtension(), tmoAdobeSdkConfig.adobeConfig.getRegisterAnalyticsExtension()));
            if (tmoAdobeSdkProvider == null)
                AnalyticsSdkLog.e("tmoAdobeSdkProvider is null");
            return;
        }
        tmoAdobeSdkProvider.collectPII(dataMap);
    }

    @Nullable
    public TmoAdobeSdkProvider getAdobeSdkProvider() {
        return tmoAdobeSdkProvider;
    }

    public void trackingNotifications(@NonNull Intent intent, int resultCode) {
        // The Campaign extension flag is recomputed null-safely inside the log message, because
        // the guard may have failed on a null config before the flag could be read.
        if (tmoAnalytics == null || tmoAdobeSdkConfig == null || tmoAdobeSdkConfig.adobeConfig == null || !tmoAdobeSdkConfig.adobeConfig.getRegisterCampaignExtension() || tmoAdobeSdkProvider == null) {
            AnalyticsSdkLog.e(String.format("trackingNotifications is not called. CampaignExtension: %b", tmoAdobeSdkConfig != null && tmoAdobeSdkConfig.adobeConfig != null && tmoAdobeSdkConfig.adobeConfig.getRegisterCampaignExtension()));
            if (tmoAdobeSdkProvider == null)
                AnalyticsSdkLog.e("tmoAdobeSdkProvider is null");
            return;
        }
        tmoAdobeSdkProvider.trackingNotifications(intent, resultCode);
    }

    public void setSyncIdentifier(@NonNull String identifierType, @NonNull String identifier, @NonNull VisitorID.AuthenticationState authState) {
        // Same guard pattern as trackingNotifications, but keyed on the Identity extension; the
        // identifier is sent only when that extension is enabled and a provider exists.
        if (tmoAnalytics == null || tmoAdobeSdkConfig == null || tmoAdobeSdkConfig.adobeConfig == null || !tmoAdobeSdkConfig.adobeConfig.getRegisterIdentityExtension() || tmoAdobeSdkProvider == null) {
            AnalyticsSdkLog.e(String.format("SyncIdentifier is not called. IdentityExtension: %b", tmoAdobeSdkConfig != null && tmoAdobeSdkConfig.adobeConfig != null && tmoAdobeSdkConfig.adobeConfig.getRegisterIdentityExtension()));
            if (tmoAdobeSdkProvider == null)
                AnalyticsSdkLog.e("tmoAdobeSdkProvider is null");
            return;
        }
        tmoAdobeSdkProvider.setSyncIdentifier(identifierType, identifier, authState);
    }

}
