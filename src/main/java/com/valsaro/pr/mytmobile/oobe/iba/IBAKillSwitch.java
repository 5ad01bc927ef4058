package com.valsaro.pr.mytmobile.oobe.iba;

import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration;
import com.valsaro.pr.mytmobile.test.env.TestJson;

/**
 * Reads whether the IBA feature is enabled.<br>
 * The test configuration value takes precedence over the app configuration.
 */
public final class IBAKillSwitch {

    /** Cached enabled state */
    public static Boolean enabled = null;

    /** Erase state */
    public static void eraseState() {
        // Forces the next isEnabled call to read the configuration again.
        enabled = null;
    }

    /**
     * To get feature toggle IBAKillSwitch value
     *
     * @return status value of global toggle
     */
    public static boolean isEnabled() {
        // The value is resolved once and cached until eraseState. A non-null test flag beats the
        // app configuration.
        if (null == enabled) {

            Boolean testEnabledFlag = TestJson.isIBAEnabled();
            if (null != testEnabledFlag) {
                enabled = testEnabledFlag;
            } else {
                enabled = AppConfiguration.isIbaEnabled();
            }
        }
        TmoLog.d("<IBA> feature enabled: %b", enabled);
        return enabled;
    }
}
