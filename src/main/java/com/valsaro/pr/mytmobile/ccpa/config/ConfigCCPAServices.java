package com.valsaro.pr.mytmobile.ccpa.config;

import com.google.gson.annotations.Expose;
import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * POJO for the services part of CCPA
 */
public class ConfigCCPAServices extends TmoModel {
    @Expose public String getDoNotSell;
    @Expose public String setDoNotSell;
    /**
     * Prefixed to getDoNotSell or setDoNotSell with no separator added.
     */
    @Expose public String baseUrl;
}
