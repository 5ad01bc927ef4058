/*
 * Gson-mapped do-not-sell block of the CCPA config; boxed fields stay null when keys are missing,
 * and the ConfigCCPA getters replace those nulls with defaults.
 */
package com.valsaro.pr.mytmobile.ccpa.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * POJO for {@link ConfigCCPA} data
 */
public final class ConfigCCPAdoNotSell extends TmoModel {

    @Expose public Boolean enabled;
    @Expose public String brandId;
    @Expose public ConfigCCPABlockedList blocked_list;
    @Expose public Integer getThresholdInMins;
    @Expose public ConfigCCPAServices services;
}
