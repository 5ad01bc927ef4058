package com.valsaro.pr.mytmobile.ccpa.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * POJO for the "ccpa" section of the app configuration
 */
public final class CCPA extends TmoModel {

    @Expose public ConfigCCPAdoNotSell doNotSell;
}
