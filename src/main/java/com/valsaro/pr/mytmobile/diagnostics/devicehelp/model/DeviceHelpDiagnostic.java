/*
 * Pairs one device health test with a fix. DeviceHealthTest is the class in this package, while
 * Fix comes from another package. Issue holds a list of these.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.valsaro.diagnostics.devicehelp.model.Fix;

public class DeviceHelpDiagnostic {

    @Expose
    private DeviceHealthTest deviceHealthTest;
    @Expose
    private Fix fix;

    public DeviceHealthTest getDeviceHealthTest() {
        return deviceHealthTest;
    }

    public Fix getFix() {
        return fix;
    }

    public void setDeviceHealthTest(DeviceHealthTest deviceHealthTest) {
        this.deviceHealthTest = deviceHealthTest;
    }

    public void setFix(Fix fix) {
        this.fix = fix;
    }

    /**
     * Each part prints through its own toString; an unset part prints as "null".
     */
    @Override
    public String toString() {
        return "DeviceHelpDiagnostic{" +
                "deviceHealthTest=" + deviceHealthTest +
                ", fix=" + fix +
                '}';
    }
}
