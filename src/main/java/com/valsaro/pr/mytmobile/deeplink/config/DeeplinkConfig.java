/*
 * Reads the deeplink section of the app configuration once and serves its values to callers.
 * getDeepLinksConfig parses the section into a Deeplink and keeps it in a static cache. The two
 * accessors go through it and substitute a default TTL, or null for the map, when the section or
 * the field is missing.
 */
package com.valsaro.pr.mytmobile.deeplink.config;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;

import java.util.HashMap;

public final class DeeplinkConfig {

    /**
     * Stays null until a parse yields an object, so a missing configuration, a missing deeplink
     * key or a parse error makes the next call try again.
     */
    public static Deeplink cachedConfig = null;

    private DeeplinkConfig() {
        // Private Constructor
    }

    /**
     * Gets the Configuration based on "deeplink" from the app configuration.
     */

    // Cache configuration
    @Nullable
    public static Deeplink getDeepLinksConfig() {
        if (cachedConfig == null) {
            JsonObject redesignDeeplinkConfig = AppConfiguration.getConfiguration();
            if (redesignDeeplinkConfig != null) {
                try {
                    // If the configuration has no deeplink key, Gson receives null and returns
                    // null, leaving the cache empty.
                    cachedConfig = AppInstances.Companion.getSharedGsonInstance().fromJson(redesignDeeplinkConfig.get("deeplink"), Deeplink.class);
                    TmoLog.d("Loading Redesign Deeplink Config from Configuration: %s", cachedConfig);
                } catch (JsonSyntaxException e) {
                    // On malformed JSON the exception is logged and the method returns the
                    // still-null cache; the accessors below supply the defaults.
                    TmoLog.e("Error in Parsing Redesign Deeplink Config. Default Configuration will be used.");
                }
            }
        }

        return cachedConfig;
    }


    public static long getDeeplinkTtl() {
        Deeplink deeplinkConfig = DeeplinkConfig.getDeepLinksConfig();
        if (deeplinkConfig != null && deeplinkConfig.ttl != null) {
            return deeplinkConfig.ttl;
        }
        // Default of four hours, in seconds
        TmoLog.w("Error retrieving Deeplink Ttl, using default");
        // 4 * 60 * 60 = 14400 seconds, returned whenever the configuration or its ttl value is
        // missing.
        return 4 * 60 * 60;
    }

    /**
     * Returns the map of legacy deeplinks from the deeplink configuration.
     */
    @Nullable
    public static HashMap<String, String> getDeeplinksMapConfig() {
        Deeplink config = DeeplinkConfig.getDeepLinksConfig();
        if (config != null && config.legacy_deeplink_map != null) {
            return config.legacy_deeplink_map;
        }

        // config logs as null when the whole section is missing; otherwise only the map field was
        // absent.
        TmoLog.e("Error in parsing Legacy Deeplink Maps Configuration: %s", config);
        return null;
    }

}
