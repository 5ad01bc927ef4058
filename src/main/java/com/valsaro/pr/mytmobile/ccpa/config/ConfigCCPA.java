/*
 * Reads the "ccpa" section of the global app configuration, parses it with the shared Gson
 * instance into a CCPA object, and exposes typed getters for the do-not-sell settings. Each getter
 * goes through getCcpa and walks the nullable chain ccpa, then doNotSell, then the wanted field.
 * If any link is missing, the getter logs and returns a fixed default, so only getCcpa and
 * getCcpaJson can hand back null. The parsed object is cached in a static field, but only after a
 * parse that gives a non-null result, so a configuration that is not yet loaded is tried again on
 * the next call.
 */
package com.valsaro.pr.mytmobile.ccpa.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.configmodel.Feature;

/**
 * Wrapper Config class for accessing CCPA settings.
 *
 * This class caches the parsed CCPA object once it has been loaded successfully.
 */
public final class ConfigCCPA {

    /**
     * Cached ccpaConfig
     */
    public static CCPA ccpaConfig;

    /**
     * The configured BlockedList Config.
     *
     * @return A {@link ConfigCCPABlockedList} object.
     */
    @NonNull
    public static ConfigCCPABlockedList getBlockedList() {
        // Only a missing object triggers the default list; a configured list is returned as is, so
        // its flags may still be null for keys that are absent from the JSON.
        final CCPA ccpa = getCcpa();
        final ConfigCCPAdoNotSell doNotSell;
        final ConfigCCPABlockedList blockedList;

        if(ccpa != null && (doNotSell = ccpa.doNotSell) != null && (blockedList = doNotSell.blocked_list) != null) {
            return blockedList;
        }

        TmoLog.d("<CCPA> Invalid BlockedList! Using Default.");
        return ConfigCCPABlockedList.getDefault();
    }

    /**
     * A singleton instance of {@link #ccpaConfig}.
     *
     * @return The config object for CCPA.
     */
    @Nullable
    public static CCPA getCcpa() {
        // The cache is filled only by a non-null parse result. While the app configuration is
        // missing, has no "ccpa" object, or fails to parse, ccpaConfig stays null and every call
        // repeats the lookup and the parse. Setting the field to null clears the cache.
        if(null == ccpaConfig) {
            final JsonObject ccpaConfigJson = getCcpaJson();
            if (ccpaConfigJson != null) {
                // Attempt to load a ccpaConfig. If successful, return it.
                try {
                    // A JsonSyntaxException is swallowed below and thrown before the assignment,
                    // so the field stays null and this method returns null; callers must handle
                    // that.
                    ccpaConfig = AppInstances.Companion.getSharedGsonInstance().fromJson(ccpaConfigJson, CCPA.class);

                    if(ccpaConfig != null) {
                        TmoLog.d("<CCPA> Return valid ccpaConfigJson!");
                    }
                } catch (JsonSyntaxException ignored) { }
            }
        }

        return ccpaConfig;
    }

    /**
     * The ccpa section of the app configuration.
     *
     * @return The config json for CCPA.
     */
    @Nullable
    public static JsonObject getCcpaJson() {
        final JsonObject ccpaConfigJson;
        final JsonObject appConfig;

        // AppConfiguration.configuration is read directly, so the result depends on whether it has
        // been set before the first call. Gson's getAsJsonObject returns null when the "ccpa" key
        // is absent, and getCcpa treats that like a missing configuration.
        if(null != (appConfig = AppConfiguration.configuration)) {
            ccpaConfigJson = appConfig.getAsJsonObject("ccpa");
        } else {
            TmoLog.d("<CCPA> Invalid ccpaConfigJson! Using Default.");
            ccpaConfigJson = null;
        }

        return ccpaConfigJson;
    }

    @NonNull
    public static JsonElement getBlockedListJson() {
        // Serializes whichever list getBlockedList chose, configured or default, into a JSON tree
        // with the shared Gson instance.
        return AppInstances.Companion.getSharedGsonInstance().toJsonTree(getBlockedList());
    }

    /**
     * The configured brandId.
     *
     * @return The config brandId.
     */
    @NonNull
    public static String getBrandId() {
        final CCPA ccpa = getCcpa();
        final ConfigCCPAdoNotSell doNotSell;
        final String brandId;

        if(ccpa != null && (doNotSell = ccpa.doNotSell) != null && (brandId = doNotSell.brandId) != null) {
            return brandId;
        }

        TmoLog.d("<CCPA> Invalid BrandId! Using Default.");
        return "Magenta";
    }

    /**
     * The configured getDoNotSellUrl.
     *
     * @return The config getDoNotSellUrl.
     */
    @NonNull
    public static String getGetDoNotSellUrl() {
        final CCPA ccpa = getCcpa();
        final ConfigCCPAdoNotSell doNotSell;
        final ConfigCCPAServices services;

        // Both baseUrl and the path must pass Verify.isEmpty. They are joined by plain
        // concatenation with no separator added, so a base of "a/" and a path of "b" give "a/b",
        // while "a" and "b" give "ab".
        if(ccpa != null && (doNotSell = ccpa.doNotSell) != null && (services = doNotSell.services) != null
                && !Verify.isEmpty(services.baseUrl) && !Verify.isEmpty(services.getDoNotSell)) {
            return ccpa.doNotSell.services.baseUrl + ccpa.doNotSell.services.getDoNotSell;
        }

        TmoLog.d("<CCPA> Invalid GetDoNotSellUrl! Using Default.");
        return "https://core.api.example/customer-profile/v1/consumer/get-do-not-sell-setting";
    }

    /**
     * The configured setDoNotSellUrl.
     *
     * @return The config setDoNotSellUrl.
     */
    @NonNull
    public static String getSetDoNotSellUrl() {
        final CCPA ccpa = getCcpa();
        final ConfigCCPAServices services;
        final ConfigCCPAdoNotSell doNotSell;

        // Uses the same rule as the get URL but checks setDoNotSell; if either part is empty, the
        // fixed default endpoint is returned.
        if(ccpa != null && (doNotSell = ccpa.doNotSell) != null && (services = doNotSell.services) != null
                && !Verify.isEmpty(services.baseUrl) && !Verify.isEmpty(services.setDoNotSell)) {
            return ccpa.doNotSell.services.baseUrl + ccpa.doNotSell.services.setDoNotSell;
        }

        TmoLog.d("<CCPA> Invalid SetDoNotSellUrl! Using Default.");
        return "https://core.api.example/customer-profile/v1/consumer/set-do-not-sell-setting";
    }

    /**
     * The configured thresholdMillis.
     *
     * @return The config thresholdMillis.
     */
    public static long getThresholdMillis() {
        final CCPA ccpa = getCcpa();
        final ConfigCCPAdoNotSell doNotSell;
        final Integer thresholdInMins;

        if(ccpa != null && (doNotSell = ccpa.doNotSell) != null && (thresholdInMins = doNotSell.getThresholdInMins) != null) {
            // Minutes are widened to long before being multiplied by 60,000, so 5 gives 300,000 ms
            // and large values do not overflow int. A missing value yields 0.
            return thresholdInMins * 60_000L;
        }

        TmoLog.d("<CCPA> Invalid ThresholdMillis! Using Default.");
        return 0L;
    }

    /**
     * The configured DoNotSellEnabled.
     *
     * @return The config DoNotSellEnabled.
     */
    public static boolean isDoNotSellEnabled() {
        final CCPA ccpa = getCcpa();
        final ConfigCCPAdoNotSell doNotSell;
        final Boolean enabled;

        // The Boolean is unboxed only after the null check; a missing flag falls back to
        // Feature.Ccpa.Default.ENABLED.
        if(ccpa != null && (doNotSell = ccpa.doNotSell) != null && (enabled = doNotSell.enabled) != null) {
            return enabled;
        }

        TmoLog.d("<CCPA> Invalid DoNotSellEnabled! Using Default.");
        return Feature.Ccpa.Default.ENABLED;
    }
}
