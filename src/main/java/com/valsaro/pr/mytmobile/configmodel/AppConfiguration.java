/*
 * Reads app settings from the static JsonObject configuration, which other code must assign; while
 * it is null, each getter returns null, false or a built-in default URL. The content-sharing,
 * push-notification and services sub-objects are cached in static fields on the first lookup that
 * finds them. Services is read from inside push_notification, so getServicesConfig depends on
 * getPushNotificationConfig. Every URL getter except getMessagingConfigEnvironmentUrl catches
 * parsing exceptions, and each falls back to its default when the configured value is missing or
 * empty.
 */
package com.valsaro.pr.mytmobile.configmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;

    public class AppConfiguration {

    /**
     * Null until assigned elsewhere; the getters re-read it on every call unless a cached
     * sub-object below is already set.
     */
    public static JsonObject configuration;
    /**
     * Lazy caches: once non-null they are returned without reading configuration again, so they
     * keep the old sub-objects if configuration is replaced, unless these public fields are reset
     * too.
     */
    public static JsonObject pushNotificationConfig;
    public static JsonObject servicesConfig;
    public static final String APP_CONFIG_PUSH = "com.valsaro.app.push.clear";
    public static JsonObject contentSharingConfig;

    private AppConfiguration() {
        //prevent instantiation
    }

    @Nullable
    public static JsonObject getContentSharingConfig() {

        // If content_sharing is absent, Gson's getAsJsonObject returns null, the cache stays empty
        // and the lookup is retried on the next call; a value that is not an object throws
        // ClassCastException, which is not caught here.
        if (contentSharingConfig == null) {

            if (configuration != null) {
                contentSharingConfig = configuration.getAsJsonObject("content_sharing");
            }
        }
        return contentSharingConfig;
    }

    public static boolean isContentSharingFlagEnabled(String flag) {

        JsonObject contentSharingConfig = getContentSharingConfig();
        // A missing config or key gives false; a key set to JSON null is a JsonNull whose
        // getAsBoolean throws, and nothing here catches it.
        return contentSharingConfig != null && contentSharingConfig.get(flag) != null && contentSharingConfig.get(flag).getAsBoolean();
    }

    public static boolean isContentSharingEnabled() {
        return isContentSharingFlagEnabled("enabled");
    }

    public static boolean isDatTokenSharingEnabled() {
        return isContentSharingFlagEnabled("dat_token_sharing_enabled");
    }

    public static boolean isDiagnosticFlagsSharingEnabled() {
        return isContentSharingFlagEnabled("diagnostic_flags_sharing_enabled");
    }

    @Nullable
    public static JsonObject getPushNotificationConfig() {

        if (pushNotificationConfig == null && configuration != null) {
            pushNotificationConfig = configuration.getAsJsonObject("push_notification");
        }

        return pushNotificationConfig;
    }

    @Nullable
    public static JsonObject getServicesConfig() {

        if (servicesConfig == null) {

            // Services live at push_notification.services; if either level is absent,
            // servicesConfig stays null and the lookup is repeated on later calls.
            JsonObject pushNotificationConfig = getPushNotificationConfig();
            if (pushNotificationConfig != null) {

                JsonObject services = pushNotificationConfig.getAsJsonObject("services");
                if (services != null) {
                    servicesConfig = services;
                }
            }
        }

        return servicesConfig;
    }

  @NonNull
  public static String getARCUrl() {
    String arcUrl = "https://arc.api.example";

    try {
      if (configuration != null) {
        // Get arcs-baseurl
        JsonObject services = (JsonObject) configuration.get("arcs").getAsJsonObject().get("services");
        if (services != null) {
          String url = services.get("base_url").getAsString();
          TmoLog.d("<Inspector Orange> using arc URL from configuration: " + url);
          // A null or empty base_url falls back to the default, while a missing base_url key makes
          // the getAsString call throw and ends in the catch instead.
          return !Strings.isNullOrEmpty(url) ? url : arcUrl;
        }
      }
    } catch (Exception ex) {
      TmoLog.e("Exception parsing ARC endpoint from configuration, using default ARC endpoint: " + ex.getMessage());
    }

    // Reached whenever no configured URL was returned: configuration is null, arcs.services is
    // absent, or an exception was caught above.
    TmoLog.d("<Inspector Orange> configuration is NULL");
    return arcUrl;
  }

  @Nullable
  public static JsonObject getAdobeAnalyticsConfig() {
        JsonObject adobeAnalyticsConfig = null;
        JsonObject analyticsCollector = getAnalyticsConfig();
        if (analyticsCollector != null){
            try {
                // An adobe_config value that is not an object throws ClassCastException, which is
                // logged, and the method returns null; an absent one also gives null.
                adobeAnalyticsConfig = analyticsCollector.getAsJsonObject("adobe_config");
            } catch (Exception ex){
                TmoLog.e("<Config> Exception getting Adobe Analytics Configuration: %s", ex.getMessage());
            }
        }
        return adobeAnalyticsConfig;
    }

    @NonNull
    public static String getAdobePushService() {
        String defaultAdobeCampaignToc = "https://webhook.api.example/adobe/campaign/stage/flagship-app/android";
        String adobeCampaignToc = null;

        try {

            JsonObject services = getServicesConfig();
            if (services != null) {
                // A missing key makes get return null and the getAsString call throw, which the
                // catch turns into the default, so the value logged below is null only when the
                // services object is absent.
                adobeCampaignToc = services.get("adobe_campaign_generate_push").getAsString();
            }

            TmoLog.d("<PushNotifications> Using adobe push API: " + adobeCampaignToc);

            adobeCampaignToc = (!Strings.isNullOrEmpty(adobeCampaignToc)) ? adobeCampaignToc : defaultAdobeCampaignToc;

        } catch (Exception ex) {
            TmoLog.e("<PushNotifications> Exception parsing adobe push endpoint from configuration, using default adobe push endpoint: " + ex.getMessage());
            adobeCampaignToc = defaultAdobeCampaignToc;
        }

        return adobeCampaignToc;
    }

    @Nullable
    public static JsonObject getAnalyticsConfig() {
        JsonObject analyticsCollector = null;

        try {
            if (configuration != null) {
                // Returns null when configuration is null, the member is absent, or the member is
                // not an object, since the ClassCastException is caught.
                analyticsCollector = configuration.getAsJsonObject("analytics_collector");
            }
        } catch (Exception ex) {
            TmoLog.e("<Config> Exception parsing Url Filter: %s", ex.getMessage());
        }

        return analyticsCollector;
    }

    @NonNull
    public static String getBullseyeService() {
        String defaultBullseyeToc = "https://bullseye.api.example/2.0/bullseye/client/registration";
        String bullseyeToc = null;

        try {

            JsonObject services = getServicesConfig();
            if (services != null) {
                // Same flow as getAdobePushService, reading services.registration and falling back
                // to the bullseye default.
                bullseyeToc = services.get("registration").getAsString();
            }

            TmoLog.d("<BullsEye> <Callback> using bullseye API: " + bullseyeToc);

            bullseyeToc = (!Strings.isNullOrEmpty(bullseyeToc)) ? bullseyeToc : defaultBullseyeToc;

        } catch (Exception ex) {
            TmoLog.e("<BullsEye> Exception parsing bullseye endpoint from configuration, using default bullseye endpoint: " + ex.getMessage());
            bullseyeToc = defaultBullseyeToc;
        }

        return bullseyeToc;
    }

    public static boolean wtfEnabled() {
        boolean x = false;
        // A missing toggles or enable_wtf member throws and is swallowed without a log, so the
        // result stays false.
        try {

            if (configuration != null) {
                JsonObject toggles = (JsonObject) configuration.get("toggles");
                x = toggles.get("enable_wtf").getAsBoolean();
            }

        } catch (Exception ex) {
        }
        return x;
    }

    @Nullable
    public static JsonObject getConfiguration() {
        // Logs a warning on each call while configuration is unset, then still returns null.
        if(configuration == null){
            TmoLog.w("<Config> Error retrieving config Json. Default Configurations will be used.");
        }
        return configuration;
    }

    @NonNull
    public static String getDimissibleCardUrl() {
        String evaluateDimissibleCardUrl = "https://arc.api.example/1.0/evaluate/card/arc/content/v2/id/dismissCard";

        try {

            if (configuration != null) {

                // Uses the same arcs.services path as getARCUrl but reads dismiss_card; any
                // failure keeps the initial default URL.
                JsonObject services = (JsonObject) configuration.get("arcs").getAsJsonObject().get("services");
                if (services != null) {
                    String url = services.get("dismiss_card").getAsString();
                    TmoLog.d("<Callback> using dismiss card URL from configuration: " + url);
                    evaluateDimissibleCardUrl = (!Strings.isNullOrEmpty(url)) ? url : evaluateDimissibleCardUrl;
                }
            }


        } catch (Exception ex) {
            TmoLog.e("Exception parsing dismiss card endpoint from configuration, using default dismiss card endpoint: " + ex.getMessage());
        }

        return evaluateDimissibleCardUrl;
    }

    @Nullable
    public static JsonObject getEventCollectorConfig() {
        JsonObject eventCollector = null;

        try {
            if (configuration != null) {
                eventCollector = configuration.getAsJsonObject("event_collector");
            }
        } catch (Exception ex) {
            TmoLog.e("<Config> Exception parsing Url Filter: %s", ex.getMessage());
        }

        return eventCollector;
    }

    @NonNull
    public static String getHeimdallUrl() {
        String heimdallUrl = "https://heimdall.api.example/heimdall/1.0/redesign/features";

        try {

            // Get heimdall-baseurl
            if (configuration != null) {
                // Reads the top-level services object, not arcs.services or
                // push_notification.services; a value that is not an object fails the cast and is
                // caught.
                JsonObject services = (JsonObject)configuration.get("services");
                if (services != null) {
                    String url = services.get("heimdall").getAsString();
                    TmoLog.d("<Callback> using heimdall URL from configuration: " + url);
                    heimdallUrl = !Strings.isNullOrEmpty(url) ? url : heimdallUrl;
                }
            }


        } catch (Exception ex) {
            TmoLog.e("Exception parsing heimdall endpoint from configuration, using default heimdall endpoint: " + ex.getMessage());
        }

        return heimdallUrl;
    }

    @NonNull
    public static String getMessagingConfigEnvironmentUrl() {

        String messagingConfigEnvUrl = "https://messaging-config.cdn.example";

        if (configuration != null) {
            // Unlike the other URL getters this has no try block, so a value getAsString cannot
            // convert, such as an object or JSON null, throws to the caller; an absent key keeps
            // the default.
            JsonElement configUrl = configuration.get("messaging_config_environment_url");
            if (configUrl != null) {
                String url = configUrl.getAsString();
                TmoLog.d("Messaging config url: " + url);
                messagingConfigEnvUrl = Strings.notNullOrEmpty(url) ? url : messagingConfigEnvUrl;
            }
        }

        return messagingConfigEnvUrl;
    }

  @NonNull
  public static String getOrchestratorUrl() {

    String orchestrator_baseurl = "https://orchestrator.api.example";

    try {
      if (configuration != null) {
        // The path is orchestrator.services.baseUrl, in camel case, unlike the base_url key used
        // under arcs.
        JsonObject services = (JsonObject) configuration.get("orchestrator").getAsJsonObject().get("services");
        if (services != null) {
          String url = services.get("baseUrl").getAsString();
          orchestrator_baseurl = !Strings.isNullOrEmpty(url) ? url : orchestrator_baseurl;
        }
      }
    } catch (Exception ex) {
      TmoLog.e("Exception parsing ORCHESTRATOR endpoint from configuration, using default ORCHESTRATION endpoint: " + ex.getMessage());
    }

    return orchestrator_baseurl;

  }

    @NonNull
    public static String getUnionTokenService() {
        String defaultGettoken = "https://union.api.example/unionma/messaging/5.2/gettoken";
        String gettoken = null;

        try {

            JsonObject services = getServicesConfig();
            if (services != null) {
                // A missing get_token key throws here and the catch substitutes the default; the
                // default also applies when the configured value is empty.
                gettoken = services.get("get_token").getAsString();
            }

            TmoLog.d("<Callback> using union gettoken API: " + gettoken);

            gettoken = (!Strings.isNullOrEmpty(gettoken)) ? gettoken : defaultGettoken;

        } catch (Exception ex) {
            TmoLog.e("Exception parsing UnionToken endpoint from configuration, using default UnionToken endpoint: " + ex.getMessage());
            gettoken = defaultGettoken;
        }

        return gettoken;
    }
}
