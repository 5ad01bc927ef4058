/*
 * Reads the AutoPay endpoint URLs from the app configuration by parsing its "auto_pay" entry into
 * a static AutoPay, which is then reused. The two URL methods fall back to built-in default
 * addresses and log a warning when the configuration or the needed field is missing, so they
 * always return a non-null URL.
 */
package com.valsaro.pr.mytmobile.payments.autopay.model.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;

/**
 * Utility class that reads AutoPay URLs from Service Endpoints Config
 */

public final class AutoPayConfig {
    public static AutoPay cachedAutoPay;
    private AutoPayConfig() {

    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static AutoPay getAutoPay() {
        // The cache stays null while configuration is null, parsing throws JsonSyntaxException or
        // the parse yields null, and each call then tries again. Once it is set, this class never
        // reloads it.
        if (cachedAutoPay == null) {
            if (AppConfiguration.configuration != null) {
                try {
                    cachedAutoPay = AppInstances.Companion.getSharedGsonInstance()
                            .fromJson(AppConfiguration.configuration.get("auto_pay"), AutoPay.class);
                    TmoLog.d("Loading CardEngine Service from Configuration: %s", String.valueOf(cachedAutoPay));
                } catch (JsonSyntaxException e) {
                    TmoLog.e("Error in Parsing CardEngine Config : %s", e);
                }
            }
        }
        return cachedAutoPay;
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static String cancelAutoPayUrl() {
        AutoPay autoPay = getAutoPay();
        // A null AutoPay and a null cancel_api both lead to the default below, and each such call
        // logs the warning again.
        if (autoPay != null && autoPay.cancel_api != null) {
            return autoPay.cancel_api;
        } else {
            TmoLog.w("Error retrieving Auto Pay Cancel Url, using default");
        }
        return "https://card-engine.example/1.0/evaluate/card/arc/content/id/autoPayDeleteConfirmation";
    }

    @SuppressWarnings("ConstantConditions")
    @NonNull
    public static String signUpAutoPayUrl() {
        AutoPay autoPay = getAutoPay();
        if (autoPay != null && autoPay.signup_api != null) {
            return autoPay.signup_api;
        } else {
            TmoLog.w("Error retrieving Auto Pay Sign Up Url, using default");
        }
        return "https://card-engine.example/1.0/evaluate/card/arc/content/id/autoPaySetupConfirmation";
    }
}
