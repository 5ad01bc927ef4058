/*
 * Info event wrapping one DeviceInfo under device_info. withDeviceInfo returns this as
 * DeviceInfoEventData, whereas inherited with-methods return InfoObjectEvent, so put it first in a
 * chain.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoEventData extends InfoObjectEvent {
    @SerializedName("device_info")
    @Expose
    private DeviceInfo deviceInfo;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public DeviceInfoEventData withDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }
}
