/*
 * Holds the onboarding settings in nullable wrapper fields, so an absent setting stays null rather
 * than false or 0; toString prints all five fields.
 */
package com.valsaro.pr.mytmobile.onboarding.config;

import com.valsaro.pr.mytmobile.model.TmoModel;

/**
 * Onboarding configuration.
 */

public final class OnBoarding extends TmoModel {
    /**
     * Boolean rather than boolean, so callers must check for null before unboxing this or
     * vault_enabled.
     */
    public Boolean enabled;
    public Integer connect_timeout_ms;
    public Integer read_timeout_ms;
    public String endpoint_msg_url;
    public Boolean vault_enabled;

    @Override
    public String toString() {
        return "OnBoarding{" +
                "enabled=" + enabled +
                ", connect_timeout_ms=" + connect_timeout_ms +
                ", read_timeout_ms=" + read_timeout_ms +
                ", endpoint_msg_url='" + endpoint_msg_url +
                ", vault_enabled='" + vault_enabled + '\'' +
                '}';
    }

}
