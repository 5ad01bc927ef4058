/*
 * Holds the connected Wi-Fi network's details as twelve string fields for Gson and Java
 * serialization. Each field carries @Expose and @SerializedName, so it is written under the given
 * JSON key even when Gson is set to take only exposed fields. No value is parsed or checked:
 * numbers such as frequency or RSSI stay in whatever text form the setter received. equals and
 * hashCode use all twelve fields through commons-lang builders, and toString prints every field by
 * reflection.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The Wi-Fi network the device is connected to, from its scan result, at collection time.
 */
@SuppressWarnings("unused")
public class ConnectedWifiStatus implements Serializable {
    @Expose
    @SerializedName("wifistate")
    private String wifistate;
    /**
     * The JSON key is lower-case while the Java field is upper-case. Renaming the field is
     * harmless, but changing the key means JSON written under the old key is no longer read into
     * it.
     */
    @Expose
    @SerializedName("bssid")
    private String BSSID;
    @Expose
    @SerializedName("ssid")
    private String SSID;
    @Expose
    @SerializedName("capabilities")
    private String capabilities;
    @Expose
    @SerializedName("centerFreq0")
    private String centerFreq0;
    @Expose
    @SerializedName("centerFreq1")
    private String centerFreq1;
    @Expose
    @SerializedName("channelWidth")
    private String channelWidth;
    @Expose
    @SerializedName("frequency")
    private String frequency;
    @Expose
    @SerializedName("operatorFriendlyName")
    private String operatorFriendlyName;
    @Expose
    @SerializedName("passportNetwork")
    private String passportNetwork;
    @Expose
    @SerializedName("rssiLevel")
    private String rssiLevel;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * The accessors are plain and do no conversion; the setters accept null and empty strings.
     */
    public String getWifistate() {
        return wifistate;
    }

    public void setWifistate(String wifistate) {
        this.wifistate = wifistate;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getCenterFreq0() {
        return centerFreq0;
    }

    public void setCenterFreq0(String centerFreq0) {
        this.centerFreq0 = centerFreq0;
    }

    public String getCenterFreq1() {
        return centerFreq1;
    }

    public void setCenterFreq1(String centerFreq1) {
        this.centerFreq1 = centerFreq1;
    }

    public String getChannelWidth() {
        return channelWidth;
    }

    public void setChannelWidth(String channelWidth) {
        this.channelWidth = channelWidth;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getOperatorFriendlyName() {
        return operatorFriendlyName;
    }

    public void setOperatorFriendlyName(String operatorFriendlyName) {
        this.operatorFriendlyName = operatorFriendlyName;
    }

    public String getPassportNetwork() {
        return passportNetwork;
    }

    public void setPassportNetwork(String passportNetwork) {
        this.passportNetwork = passportNetwork;
    }

    public String getRssiLevel() {
        return rssiLevel;
    }

    public void setRssiLevel(String rssiLevel) {
        this.rssiLevel = rssiLevel;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConnectedWifiStatus)) {
            return false;
        }
        ConnectedWifiStatus rhs = ((ConnectedWifiStatus) other);
        // The fields are compared one after another, with two nulls counting as equal. For
        // example, two statuses for the same network that differ only in timestamp are not equal.
        return new EqualsBuilder().append(wifistate, rhs.wifistate).append(BSSID, rhs.BSSID).append(SSID, rhs.SSID).append(capabilities, rhs.capabilities).append(centerFreq0, rhs.centerFreq0).append(centerFreq1, rhs.centerFreq1).append(channelWidth, rhs.channelWidth).append(frequency, rhs.frequency).append(operatorFriendlyName, rhs.operatorFriendlyName).append(passportNetwork, rhs.passportNetwork).append(rssiLevel, rhs.rssiLevel).append(timestamp, rhs.timestamp).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same twelve fields in the same order as equals, so equal objects hash alike.
        // A field added to one method has to be added to the other as well.
        return new HashCodeBuilder().append(wifistate).append(BSSID).append(SSID).append(capabilities).append(centerFreq0).append(centerFreq1).append(channelWidth).append(frequency).append(operatorFriendlyName).append(passportNetwork).append(rssiLevel).append(timestamp).toHashCode();
    }

    @Override
    public String toString() {
        // Reflection lists every declared field, so new fields show up here without any change.
        return ToStringBuilder.reflectionToString(this);
    }
}
