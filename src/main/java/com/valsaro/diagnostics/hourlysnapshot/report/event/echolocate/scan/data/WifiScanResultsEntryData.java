package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class WifiScanResultsEntryData {

    @SerializedName("SSID")
    @Expose
    private String sSID;
    @SerializedName("BSSID")
    @Expose
    private String bSSID;
    /**
     * Numeric fields are boxed Long, so an absent key stays null rather than 0. A JSON number with
     * a fractional part fails to parse into them. Unbox only after a null check.
     */
    @SerializedName("centerFreq0")
    @Expose
    private Long centerFreq0;
    @SerializedName("centerFreq1")
    @Expose
    private Long centerFreq1;
    @SerializedName("channelWidth")
    @Expose
    private Long channelWidth;
    @SerializedName("frequency")
    @Expose
    private Long frequency;
    @SerializedName("level")
    @Expose
    private Long level;
    @SerializedName("BSSLoad")
    @Expose
    private String bSSLoad;
    @SerializedName("operatorFriendlyName")
    @Expose
    private String operatorFriendlyName;
    @SerializedName("capabilities")
    @Expose
    private String capabilities;
    @SerializedName("channelMode")
    @Expose
    private String channelMode;
    @SerializedName("passportNetwork")
    @Expose
    private Long passportNetwork;
    /**
     * Long here, unlike the String "timestamp" in CellInfoEntryData, so the same key is not
     * interchangeable between the two classes.
     */
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;


    /**
     * No args constructor for use in serialization
     * 
     */
    public WifiScanResultsEntryData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WifiScanResultsEntryData)) {
            return false;
        }
        WifiScanResultsEntryData rhs = ((WifiScanResultsEntryData) other);
        // Compares all thirteen fields, and two nulls match. Long values compare by value through
        // Long.equals, not by reference. Any field added to the class must go into this chain and
        // into hashCode together, or equal objects can hash differently.
        return new EqualsBuilder().append(sSID, rhs.sSID).append(bSSID, rhs.bSSID).append(centerFreq0, rhs.centerFreq0).append(centerFreq1, rhs.centerFreq1).append(channelWidth, rhs.channelWidth).append(frequency, rhs.frequency).append(level, rhs.level).append(bSSLoad, rhs.bSSLoad).append(operatorFriendlyName, rhs.operatorFriendlyName).append(capabilities, rhs.capabilities).append(channelMode, rhs.channelMode).append(passportNetwork, rhs.passportNetwork).append(timestamp, rhs.timestamp).isEquals();
    }

    /**
     * 
     * @return
     *     The sSID
     */
    public String getSSID() {
        return sSID;
    }

    /**
     * 
     * @return
     *     The bSSID
     */
    public String getBSSID() {
        return bSSID;
    }

    /**
     * 
     * @return
     *     The centerFreq0
     */
    public Long getCenterFreq0() {
        return centerFreq0;
    }

    /**
     * 
     * @return
     *     The centerFreq1
     */
    public Long getCenterFreq1() {
        return centerFreq1;
    }

    /**
     * 
     * @return
     *     The channelWidth
     */
    public Long getChannelWidth() {
        return channelWidth;
    }

    /**
     * 
     * @return
     *     The frequency
     */
    public Long getFrequency() {
        return frequency;
    }

    /**
     * 
     * @return
     *     The level
     */
    public Long getLevel() {
        return level;
    }

    /**
     * 
     * @return
     *     The bSSLoad
     */
    public String getBSSLoad() {
        return bSSLoad;
    }

    /**
     * 
     * @return
     *     The operatorFriendlyName
     */
    public String getOperatorFriendlyName() {
        return operatorFriendlyName;
    }

    /**
     * 
     * @return
     *     The capabilities
     */
    public String getCapabilities() {
        return capabilities;
    }

    /**
     * 
     * @return
     *     The channelMode
     */
    public String getChannelMode() {
        return channelMode;
    }

    /**
     * 
     * @return
     *     The passportNetwork
     */
    public Long getPassportNetwork() {
        return passportNetwork;
    }

    /**
     * 
     * @return
     *     The timestamp
     */
    public Long getTimestamp() {
        return timestamp;
    }


    @Override
    public int hashCode() {
        // Same thirteen fields as equals. The order can differ from equals without harm, but the
        // set of fields must not.
        return new HashCodeBuilder().append(sSID).append(bSSID).append(centerFreq0).append(centerFreq1).append(channelWidth).append(frequency).append(level).append(bSSLoad).append(operatorFriendlyName).append(capabilities).append(channelMode).append(passportNetwork).append(timestamp).toHashCode();
    }

    /**
     * 
     * @param sSID
     *     The sSID
     */
    public void setSSID(String sSID) {
        this.sSID = sSID;
    }

    /**
     * 
     * @param bSSID
     *     The bSSID
     */
    public void setBSSID(String bSSID) {
        this.bSSID = bSSID;
    }

    /**
     * 
     * @param centerFreq0
     *     The centerFreq0
     */
    public void setCenterFreq0(Long centerFreq0) {
        this.centerFreq0 = centerFreq0;
    }

    /**
     * 
     * @param centerFreq1
     *     The centerFreq1
     */
    public void setCenterFreq1(Long centerFreq1) {
        this.centerFreq1 = centerFreq1;
    }

    /**
     * 
     * @param channelWidth
     *     The channelWidth
     */
    public void setChannelWidth(Long channelWidth) {
        this.channelWidth = channelWidth;
    }

    /**
     * 
     * @param frequency
     *     The frequency
     */
    public void setFrequency(Long frequency) {
        this.frequency = frequency;
    }

    /**
     * 
     * @param level
     *     The level
     */
    public void setLevel(Long level) {
        this.level = level;
    }

    /**
     * 
     * @param bSSLoad
     *     The bSSLoad
     */
    public void setBSSLoad(String bSSLoad) {
        this.bSSLoad = bSSLoad;
    }

    /**
     * 
     * @param operatorFriendlyName
     *     The operatorFriendlyName
     */
    public void setOperatorFriendlyName(String operatorFriendlyName) {
        this.operatorFriendlyName = operatorFriendlyName;
    }

    /**
     * 
     * @param capabilities
     *     The capabilities
     */
    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * 
     * @param channelMode
     *     The channelMode
     */
    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    /**
     * 
     * @param passportNetwork
     *     The passportNetwork
     */
    public void setPassportNetwork(Long passportNetwork) {
        this.passportNetwork = passportNetwork;
    }

    /**
     * 
     * @param timestamp
     *     The timestamp
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Reflection-based, so it prints SSID, BSSID and every other field value. Any new field
        // appears in the output automatically.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param sSID
     *     The sSID
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withSSID(String sSID) {
        // Mutates this instance and returns it for chaining. It does not create a copy.
        this.sSID = sSID;
        return this;
    }

    /**
     * 
     * @param bSSID
     *     The bSSID
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withBSSID(String bSSID) {
        this.bSSID = bSSID;
        return this;
    }

    /**
     * 
     * @param centerFreq0
     *     The centerFreq0
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withCenterFreq0(Long centerFreq0) {
        this.centerFreq0 = centerFreq0;
        return this;
    }

    /**
     * 
     * @param centerFreq1
     *     The centerFreq1
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withCenterFreq1(Long centerFreq1) {
        this.centerFreq1 = centerFreq1;
        return this;
    }

    /**
     * 
     * @param channelWidth
     *     The channelWidth
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withChannelWidth(Long channelWidth) {
        this.channelWidth = channelWidth;
        return this;
    }

    /**
     * 
     * @param frequency
     *     The frequency
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withFrequency(Long frequency) {
        this.frequency = frequency;
        return this;
    }

    /**
     * 
     * @param level
     *     The level
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withLevel(Long level) {
        this.level = level;
        return this;
    }

    /**
     * 
     * @param bSSLoad
     *     The bSSLoad
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withBSSLoad(String bSSLoad) {
        this.bSSLoad = bSSLoad;
        return this;
    }

    /**
     * 
     * @param operatorFriendlyName
     *     The operatorFriendlyName
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withOperatorFriendlyName(String operatorFriendlyName) {
        this.operatorFriendlyName = operatorFriendlyName;
        return this;
    }

    /**
     * 
     * @param capabilities
     *     The capabilities
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withCapabilities(String capabilities) {
        this.capabilities = capabilities;
        return this;
    }

    /**
     * 
     * @param channelMode
     *     The channelMode
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withChannelMode(String channelMode) {
        this.channelMode = channelMode;
        return this;
    }

    /**
     * 
     * @param passportNetwork
     *     The passportNetwork
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withPassportNetwork(Long passportNetwork) {
        this.passportNetwork = passportNetwork;
        return this;
    }

    /**
     * 
     * @param timestamp
     *     The timestamp
     * @return
     *     This WifiScanResultsEntryData instance
     */
    public WifiScanResultsEntryData withTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }



    /**
     * Five consecutive Long parameters (centerFreq0 to level) and the later Strings share types,
     * so a swapped argument compiles silently. The parameter order follows the field declarations.
     */
    public WifiScanResultsEntryData(String sSID, String bSSID, Long centerFreq0, Long centerFreq1, Long channelWidth, Long frequency,
        Long level, String bSSLoad, String operatorFriendlyName, String capabilities, String channelMode, Long passportNetwork,Long timestamp) {
        this.sSID = sSID;
        this.bSSID = bSSID;
        this.centerFreq0 = centerFreq0;
        this.centerFreq1 = centerFreq1;
        this.channelWidth = channelWidth;
        this.frequency = frequency;
        this.level = level;
        this.bSSLoad = bSSLoad;
        this.operatorFriendlyName = operatorFriendlyName;
        this.capabilities = capabilities;
        this.channelMode = channelMode;
        this.passportNetwork = passportNetwork;
        this.timestamp = timestamp;
    }
}
