package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Wifi Scan Results
 * 
 */

public class WifiScanResultsEntryData {

    /**
     * SSID of the network
     * 
     */
    @SerializedName("SSID")
    @Expose
    public String ssid;
    /**
     * BSSID of the network
     * 
     */
    @SerializedName("BSSID")
    @Expose
    public String bssid;
    /**
     * Network Centre Frequency
     * 
     */
    @SerializedName("centerFreq0")
    @Expose
    public long centerFreq0;
    /**
     * Network Centre Frequency
     * 
     */
    @SerializedName("centerFreq1")
    @Expose
    public long centerFreq1;
    /**
     * Network Channel Bandwidth
     * 
     */
    @SerializedName("channelWidth")
    @Expose
    public long channelWidth;
    /**
     * Primary Channel Frequency
     * 
     */
    @SerializedName("frequency")
    @Expose
    public long frequency;
    /**
     * Signal level
     * 
     */
    @SerializedName("level")
    @Expose
    public long level;
    /**
     * Network BSS Load
     * 
     */
    @SerializedName("BSSLoad")
    @Expose
    public String bssLoad;
    /**
     * Friendly name of the network provider
     * 
     */
    @SerializedName("operatorFriendlyName")
    @Expose
    public String operatorFriendlyName;
    /**
     * Network Capabilities
     * 
     */
    @SerializedName("capabilities")
    @Expose
    public String capabilities;
    /**
     * Supported Channel Modes
     * 
     */
    @SerializedName("channelMode")
    @Expose
    public String channelMode;
    /**
     * Passport network flag
     * 
     */
    @SerializedName("passportNetwork")
    @Expose
    public long passportNetwork;
    /**
     * Scan result timestamp
     * 
     */
    @SerializedName("timestamp")
    @Expose
    public long timestamp;

    /**
     * No args constructor
     * 
     */
    public WifiScanResultsEntryData() {
    }

    /**
     * There are thirteen positional arguments, seven of them long, in the same order as the
     * fields. Swapping two adjacent longs, such as centerFreq0 and centerFreq1 or frequency and
     * level, still compiles and silently stores the wrong values.
     */
    public WifiScanResultsEntryData(String ssid, String bssid, long centerFreq0, long centerFreq1, long channelWidth, long frequency, long level, String bssLoad, String operatorFriendlyName, String capabilities, String channelMode, long passportNetwork, long timestamp) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.centerFreq0 = centerFreq0;
        this.centerFreq1 = centerFreq1;
        this.channelWidth = channelWidth;
        this.frequency = frequency;
        this.level = level;
        // The String fields are stored as given and may be null. equals and hashCode treat null as
        // an ordinary value.
        this.bssLoad = bssLoad;
        this.operatorFriendlyName = operatorFriendlyName;
        this.capabilities = capabilities;
        this.channelMode = channelMode;
        this.passportNetwork = passportNetwork;
        this.timestamp = timestamp;
    }

    /**
     * All thirteen fields are compared, and the longs by value. The longs are primitives, so a key
     * missing from parsed JSON leaves its field at 0. A scan lacking that key therefore equals one
     * that reported 0.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument yields false. A subclass instance is accepted and compared on these
        // fields.
        if ((other instanceof WifiScanResultsEntryData) == false) {
            return false;
        }
        WifiScanResultsEntryData rhs = ((WifiScanResultsEntryData) other);
        // timestamp is part of the comparison, so two scans of the same network taken at different
        // times are unequal.
        return new EqualsBuilder().append(ssid, rhs.ssid).append(bssid, rhs.bssid).append(centerFreq0, rhs.centerFreq0).append(centerFreq1, rhs.centerFreq1).append(channelWidth, rhs.channelWidth).append(frequency, rhs.frequency).append(level, rhs.level).append(bssLoad, rhs.bssLoad).append(operatorFriendlyName, rhs.operatorFriendlyName).append(capabilities, rhs.capabilities).append(channelMode, rhs.channelMode).append(passportNetwork, rhs.passportNetwork).append(timestamp, rhs.timestamp).isEquals();
    }

    /**
     * BSSID of the network
     * 
     * @return
     *     The bssid
     */
    public String getBSSID() {
        return bssid;
    }

    /**
     * Network BSS Load
     * 
     * @return
     *     The bssLoad
     */
    public String getBSSLoad() {
        return bssLoad;
    }

    /**
     * Network Capabilities
     * 
     * @return
     *     The capabilities
     */
    public String getCapabilities() {
        return capabilities;
    }

    /**
     * Network Centre Frequency
     * 
     * @return
     *     The centerFreq0
     */
    public long getCenterFreq0() {
        return centerFreq0;
    }

    /**
     * Network Centre Frequency
     * 
     * @return
     *     The centerFreq1
     */
    public long getCenterFreq1() {
        return centerFreq1;
    }

    /**
     * Supported Channel Modes
     * 
     * @return
     *     The channelMode
     */
    public String getChannelMode() {
        return channelMode;
    }

    /**
     * Network Channel Bandwidth
     * 
     * @return
     *     The channelWidth
     */
    public long getChannelWidth() {
        return channelWidth;
    }

    /**
     * Primary Channel Frequency
     * 
     * @return
     *     The frequency
     */
    public long getFrequency() {
        return frequency;
    }

    /**
     * Signal level
     * 
     * @return
     *     The level
     */
    public long getLevel() {
        return level;
    }

    /**
     * Friendly name of the network provider
     * 
     * @return
     *     The operatorFriendlyName
     */
    public String getOperatorFriendlyName() {
        return operatorFriendlyName;
    }

    /**
     * Passport network flag
     * 
     * @return
     *     The passportNetwork
     */
    public long getPassportNetwork() {
        return passportNetwork;
    }

    /**
     * SSID of the network
     * 
     * @return
     *     The ssid
     */
    public String getSSID() {
        return ssid;
    }

    /**
     * Scan result timestamp
     * 
     * @return
     *     The timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The hash uses the same thirteen fields as equals. Every field is public and settable, so a
     * scan stored in a HashSet or used as a HashMap key must not be changed afterward, or it can
     * no longer be found.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(ssid).append(bssid).append(centerFreq0).append(centerFreq1).append(channelWidth).append(frequency).append(level).append(bssLoad).append(operatorFriendlyName).append(capabilities).append(channelMode).append(passportNetwork).append(timestamp).toHashCode();
    }

    /**
     * BSSID of the network
     * 
     * @param bssid
     *     The bssid
     */
    public void setBSSID(String bssid) {
        this.bssid = bssid;
    }

    /**
     * Network BSS Load
     * 
     * @param bssLoad
     *     The BSSLoad
     */
    public void setBSSLoad(String bssLoad) {
        this.bssLoad = bssLoad;
    }

    /**
     * Network Capabilities
     * 
     * @param capabilities
     *     The capabilities
     */
    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Network Centre Frequency
     * 
     * @param centerFreq0
     *     The centerFreq0
     */
    public void setCenterFreq0(long centerFreq0) {
        // The setters and with methods do no range or null checks. Any long, negative or zero
        // included, is stored as given.
        this.centerFreq0 = centerFreq0;
    }

    /**
     * Network Centre Frequency
     * 
     * @param centerFreq1
     *     The centerFreq1
     */
    public void setCenterFreq1(long centerFreq1) {
        this.centerFreq1 = centerFreq1;
    }

    /**
     * Supported Channel Modes
     * 
     * @param channelMode
     *     The channelMode
     */
    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    /**
     * Network Channel Bandwidth
     * 
     * @param channelWidth
     *     The channelWidth
     */
    public void setChannelWidth(long channelWidth) {
        this.channelWidth = channelWidth;
    }

    /**
     * Primary Channel Frequency
     * 
     * @param frequency
     *     The frequency
     */
    public void setFrequency(long frequency) {
        this.frequency = frequency;
    }

    /**
     * Signal level
     * 
     * @param level
     *     The level
     */
    public void setLevel(long level) {
        this.level = level;
    }

    /**
     * Friendly name of the network provider
     * 
     * @param operatorFriendlyName
     *     The operatorFriendlyName
     */
    public void setOperatorFriendlyName(String operatorFriendlyName) {
        this.operatorFriendlyName = operatorFriendlyName;
    }

    /**
     * Passport network flag
     * 
     * @param passportNetwork
     *     The passportNetwork
     */
    public void setPassportNetwork(long passportNetwork) {
        this.passportNetwork = passportNetwork;
    }

    /**
     * SSID of the network
     * 
     * @param ssid
     *     The ssid
     */
    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Scan result timestamp
     * 
     * @param timestamp
     *     The timestamp
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Every instance field, ssid and bssid among them, is printed by reflection as a raw
        // value. New fields show up without any change here.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * BSSID of the network
     * 
     * @param bssid
     *     The bssid
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the bssid field changed to the provided bssid
     */
    public WifiScanResultsEntryData withBSSID(String bssid) {
        // This changes and returns this same instance, which allows chained calls. There is no
        // separate builder and no copy.
        this.bssid = bssid;
        return this;
    }

    /**
     * Network BSS Load
     * 
     * @param bssLoad
     *     The BSSLoad
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the bssLoad field changed to the provided bssLoad
     */
    public WifiScanResultsEntryData withBSSLoad(String bssLoad) {
        this.bssLoad = bssLoad;
        return this;
    }

    /**
     * Network Capabilities
     * 
     * @param capabilities
     *     The capabilities
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the capabilities field changed to the provided capabilities
     */
    public WifiScanResultsEntryData withCapabilities(String capabilities) {
        this.capabilities = capabilities;
        return this;
    }

    /**
     * Network Centre Frequency
     * 
     * @param centerFreq0
     *     The centerFreq0
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the centerFreq0 field changed to the provided centerFreq0
     */
    public WifiScanResultsEntryData withCenterFreq0(long centerFreq0) {
        this.centerFreq0 = centerFreq0;
        return this;
    }

    /**
     * Network Centre Frequency
     * 
     * @param centerFreq1
     *     The centerFreq1
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the centerFreq1 field changed to the provided centerFreq1
     */
    public WifiScanResultsEntryData withCenterFreq1(long centerFreq1) {
        this.centerFreq1 = centerFreq1;
        return this;
    }

    /**
     * Supported Channel Modes
     * 
     * @param channelMode
     *     The channelMode
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the channelMode field changed to the provided channelMode
     */
    public WifiScanResultsEntryData withChannelMode(String channelMode) {
        this.channelMode = channelMode;
        return this;
    }

    /**
     * Network Channel Bandwidth
     * 
     * @param channelWidth
     *     The channelWidth
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the channelWidth field changed to the provided channelWidth
     */
    public WifiScanResultsEntryData withChannelWidth(long channelWidth) {
        this.channelWidth = channelWidth;
        return this;
    }

    /**
     * Primary Channel Frequency
     * 
     * @param frequency
     *     The frequency
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the frequency field changed to the provided frequency
     */
    public WifiScanResultsEntryData withFrequency(long frequency) {
        this.frequency = frequency;
        return this;
    }

    /**
     * Signal level
     * 
     * @param level
     *     The level
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the level field changed to the provided level
     */
    public WifiScanResultsEntryData withLevel(long level) {
        this.level = level;
        return this;
    }

    /**
     * Friendly name of the network provider
     * 
     * @param operatorFriendlyName
     *     The operatorFriendlyName
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the operatorFriendlyName field changed to the provided operatorFriendlyName
     */
    public WifiScanResultsEntryData withOperatorFriendlyName(String operatorFriendlyName) {
        this.operatorFriendlyName = operatorFriendlyName;
        return this;
    }

    /**
     * Passport network flag
     * 
     * @param passportNetwork
     *     The passportNetwork
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the passportNetwork field changed to the provided passportNetwork
     */
    public WifiScanResultsEntryData withPassportNetwork(long passportNetwork) {
        // passportNetwork is a long, not a boolean. Any value is stored and compared as given,
        // with no check that it is 0 or 1.
        this.passportNetwork = passportNetwork;
        return this;
    }

    /**
     * SSID of the network
     * 
     * @param ssid
     *     The ssid
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the ssid field changed to the provided ssid
     */
    public WifiScanResultsEntryData withSSID(String ssid) {
        this.ssid = ssid;
        return this;
    }

    /**
     * Scan result timestamp
     * 
     * @param timestamp
     *     The timestamp
     * @return
     *     A reference to this builder, with the same properties,
     *     but with the timestamp field changed to the provided timestamp
     */
    public WifiScanResultsEntryData withTimestamp(long timestamp) {
        // timestamp takes part in equals and hashCode, so changing it on an otherwise identical
        // scan makes the two unequal and changes the hash.
        this.timestamp = timestamp;
        return this;
    }

}
