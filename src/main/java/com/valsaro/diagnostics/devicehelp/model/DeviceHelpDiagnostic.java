package com.valsaro.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One step of an issue: the health test that checks the state and the fix that changes it.
 */
public class DeviceHelpDiagnostic {

    @SerializedName("deviceHealthTest") @Expose private DeviceHealthTest deviceHealthTest;
    @SerializedName("fix") @Expose private Fix fix;

    public DeviceHealthTest getDeviceHealthTest() {
        return deviceHealthTest;
    }

    public Fix getFix() {
        return fix;
    }

    @Override
    public String toString() {
        return "DeviceHelpDiagnostic{deviceHealthTest=" + deviceHealthTest + ", fix=" + fix + "}";
    }
}
