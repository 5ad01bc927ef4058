/*
 * Resolves the CCS data URL from the shared app configuration JSON and falls back to a built-in
 * default when it cannot.
 */
package com.valsaro.pr.mytmobile.payments.common.config;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;

public final class CCSConfig {

    private CCSConfig() {
        //not used
    }

    @NonNull
    public static String getCCSDataEndpoint() {
        JsonObject configJsonObject = AppConfiguration.configuration;
        String ccsDataEndPoint = "https://orchestrator.example/v2/native-spm";
        // A null configuration skips parsing and returns the default.
        if (configJsonObject != null) {
            JsonObject ccsObject;
            // A missing "ccs" object, a missing "data_endpoint" or a wrong JSON type throws inside
            // this block; the error is logged and the default is kept.
            try {
                ccsObject = (JsonObject) configJsonObject.get("ccs");
                ccsDataEndPoint = ccsObject.get("data_endpoint").getAsString();
            } catch (Exception e) {
                TmoLog.e("Error in Parsing CardEngine Config. Default Configuration will be used.");
            }
        }
        return ccsDataEndPoint;
    }
}
