/*
 * Gson-mapped set of per-service blocked flags, read from the blocked_list object in the CCPA
 * config, with a factory for the fallback that is used when that object is missing.
 */
package com.valsaro.pr.mytmobile.ccpa.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * POJO for CCPA data
 */
public class ConfigCCPABlockedList extends TmoModel {

    @Expose public Boolean adobe;
    @Expose public Boolean crashlytics;
    @Expose public Boolean firebase_cloud_messaging;
    @Expose public Boolean evdedex;
    @Expose public Boolean nok_nok;
    @Expose public Boolean shape;
    @Expose public Boolean youtube;

    /**
     * Get a default configuration.
     *
     * @return A default ConfigCCPABlockedList configuration.
     */
    public static ConfigCCPABlockedList getDefault() {
        // Each call builds a new instance, so a caller may change it without affecting others.
        // Only youtube defaults to true; every other flag defaults to false.
        final ConfigCCPABlockedList blockedListConfig = new ConfigCCPABlockedList();

        blockedListConfig.adobe = false;
        blockedListConfig.youtube = true;
        blockedListConfig.crashlytics = false;
        blockedListConfig.evdedex = false;
        blockedListConfig.firebase_cloud_messaging = false;
        blockedListConfig.shape = false;
        blockedListConfig.nok_nok = false;

        return blockedListConfig;
    }
}
