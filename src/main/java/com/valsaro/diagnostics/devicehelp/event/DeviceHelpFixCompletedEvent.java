/*
 * Carries the result of one completed fix on the diagnostics bus. The result is set at
 * construction and returned unchanged by getDeviceHelpFixResult.
 */
package com.valsaro.diagnostics.devicehelp.event;

import com.valsaro.diagnostics.devicehelp.results.DeviceHelpFixResult;

public class DeviceHelpFixCompletedEvent extends DeviceHelpAbstractEvent {
    private DeviceHelpFixResult deviceHelpFixResult;

    public DeviceHelpFixCompletedEvent(DeviceHelpFixResult deviceHelpFixResult) {
        this.deviceHelpFixResult = deviceHelpFixResult;
    }

    public DeviceHelpFixResult getDeviceHelpFixResult() {
        return deviceHelpFixResult;
    }
}
