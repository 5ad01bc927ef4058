/*
 * Pairs a device id with a DeviceInfo and maps them to the deviceId and deviceInfo JSON keys.
 * Fields can be set by the constructor, by setters or by chained with- methods, which return the
 * same instance. Equality and hashing cover both fields. The DeviceInfo part compares through
 * DeviceInfo's own equals and hashCode, which check all five of its fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A device as the legacy collector knows it: its id and its device info. Base of the back office
 * records that are kept per device.
 */
public class Device {

    @Expose
    @SerializedName("deviceId")
    public String deviceId;
    @Expose
    @SerializedName("deviceInfo")
    public DeviceInfo deviceInfo;

    public Device() {
    }

    public Device(String deviceId, DeviceInfo deviceInfo) {
        this.deviceId = deviceId;
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Device withDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public Device withDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // An instance of a subclass passes this check and is then compared only on these two
        // fields.
        if ((other instanceof Device) == false) {
            return false;
        }
        Device rhs = ((Device) other);
        return new EqualsBuilder().append(deviceId, rhs.deviceId).append(deviceInfo, rhs.deviceInfo).isEquals();
    }

    public int hashCode() {
        // Uses the same two fields in the same order as equals, so equal devices hash alike.
        return new HashCodeBuilder().append(deviceId).append(deviceInfo).toHashCode();
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
