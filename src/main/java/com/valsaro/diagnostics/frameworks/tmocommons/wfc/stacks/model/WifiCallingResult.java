/*
 * Holds the result of one Wi-Fi calling check. The status, calling state, preference and reason
 * are fixed at construction, while the ComponentName stays null until setComponent is called. The
 * calling state is exposed two ways: as a lower-case name and as a tri-state Boolean.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model;

import android.content.ComponentName;

import androidx.annotation.Nullable;

public class WifiCallingResult {

    private WfcCheckStatus testStatus;
    private WifiCallingState wifiCallingState;
    private String reason;
    private String preference;
    private ComponentName componentName;

    /**
     * The preference argument comes before reason, which is the reverse of the toString field
     * order.
     */
    public WifiCallingResult(WfcCheckStatus testStatus, WifiCallingState wifiCallingState, String preference, String reason) {
        this.testStatus = testStatus;
        this.wifiCallingState = wifiCallingState;
        this.preference = preference;
        this.reason = reason;
    }

    public WfcCheckStatus getCheckStatus() {
        return testStatus;
    }

    public ComponentName getComponent() {
        return componentName;
    }

    public String getPreference() {
        return preference;
    }

    public String getReason() {
        return reason;
    }

    public String getWifiCallingState() {
        // Returns the lower-cased constant name, e.g. UNKNOWN gives "unknown".
        return wifiCallingState.name().toLowerCase();
    }

    /**
     * Returns null for the NULL and UNKNOWN states, so callers must check before unboxing.
     */
    @Nullable public Boolean isOn() {
        if (wifiCallingState == WifiCallingState.ON) {
            return true;
        } else if (wifiCallingState == WifiCallingState.OFF) {
            return false;
        }

        return null;
    }

    public void setComponent(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public String toString() {
        return "WifiCallingResult{" +
                "testStatus=" + testStatus +
                ", wifiCallingState=" + wifiCallingState +
                ", reason='" + reason + '\'' +
                ", preference='" + preference + '\'' +
                ", componentName=" + componentName +
                '}';
    }

    public enum WifiCallingState {
        ON,
        OFF,
        NULL,
        UNKNOWN
    }
}
