/*
 * Holds five strings of device data mapped to JSON keys, two of them in snake_case. There are no
 * setters, so code fills the public fields directly or Gson fills them when parsing. Equality and
 * hashing cover all five fields in one order, and printing uses reflection.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The device info that the legacy back office returns with a device's records. The serialized
 * names are those the SDK's own DeviceInfo reports.
 */
public class DeviceInfo {

    /**
     * The Java name differs from the JSON key here and at os_platform, so renaming a key means
     * changing the SerializedName, not the field.
     */
    @Expose
    @SerializedName("os_version")
    public String osVersion;
    @Expose
    @SerializedName("clientVersion")
    public String clientVersion;
    @Expose
    @SerializedName("vendor")
    public String vendor;
    @Expose
    @SerializedName("model")
    public String model;
    @Expose
    @SerializedName("os_platform")
    public String osPlatform;

    public DeviceInfo() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeviceInfo) == false) {
            return false;
        }
        DeviceInfo rhs = ((DeviceInfo) other);
        // For any of the five fields, two nulls count as equal.
        return new EqualsBuilder().append(osVersion, rhs.osVersion).append(clientVersion, rhs.clientVersion).append(vendor, rhs.vendor).append(model, rhs.model).append(osPlatform, rhs.osPlatform).isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(osVersion).append(clientVersion).append(vendor).append(model).append(osPlatform).toHashCode();
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
