/*
 * Carries two public boolean flags for a Wi-Fi test, enable and connected, each true by default
 * and also readable through getters.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;

public class WiFiTestParameters extends AbstractTest.TestParameters {

    private static final long serialVersionUID = -473512587977318177L;

    public boolean enable = true;
    public boolean connected = true;

    public boolean isConnected() {
        return connected;
    }

    public boolean isEnable() {
        return enable;
    }
}
