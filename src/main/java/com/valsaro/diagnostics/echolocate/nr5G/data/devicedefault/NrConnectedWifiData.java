/*
 * Records the access point the device is connected to as one ORMLite row in table
 * NrConnectedWifiDataDCF, with each field mapped to a column named after it. An instance is built
 * with the sampling timestamp and then filled through the setters. The class only stores values
 * and does no validation or conversion.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Connected Wi fi data.
 * <p>
 * Details of the access point the device is connected to.
 */
@DatabaseTable(tableName = "NrConnectedWifiDataDCF")
public class NrConnectedWifiData extends EchoLocateNr5gBaseData {
    /**
     * Like the boxed Integer fields below, the String fields stay null when no value was set, so
     * their columns can be empty.
     */
    @DatabaseField
    private String bSSID;
    @DatabaseField
    private String bSSLoad;
    @DatabaseField
    private String sSID;
    /**
     * Primitive long, unlike the other numeric fields: when never set it reads and persists as 0
     * rather than null, so a stored 0 cannot be told apart from a missing value.
     */
    @DatabaseField
    private long accessPointUpTime;
    @DatabaseField
    private String capabilities;
    /**
     * Both centre frequencies are Integer, so a reading that supplies only one of them can leave
     * the other null.
     */
    @DatabaseField
    private Integer centerFreq0;
    @DatabaseField
    private Integer centerFreq1;
    @DatabaseField
    private String channelMode;
    @DatabaseField
    private Integer channelWidth;
    @DatabaseField
    private Integer frequency;
    @DatabaseField
    private String operatorFriendlyName;
    @DatabaseField
    private Integer passportNetwork;
    @DatabaseField
    private Integer rssiLevel;


    /**
     * No-argument constructor that ORMLite uses to build objects when reading rows back; it sets
     * no fields itself.
     */
    public NrConnectedWifiData() {
    }

    /**
     * Passes the sampling timestamp to the base class; every Wi-Fi field stays at its default
     * until a setter runs.
     */
    public NrConnectedWifiData(long timestamp) {
        super(timestamp);
    }

    public long getAccessPointUpTime() {
        return accessPointUpTime;
    }

    public String getBSSID() {
        return bSSID;
    }

    public String getBSSLoad() {
        return bSSLoad;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public Integer getCenterFreq0() {
        return centerFreq0;
    }

    public Integer getCenterFreq1() {
        return centerFreq1;
    }

    public String getChannelMode() {
        return channelMode;
    }

    public Integer getChannelWidth() {
        return channelWidth;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public String getOperatorFriendlyName() {
        return operatorFriendlyName;
    }

    public Integer getPassportNetwork() {
        return passportNetwork;
    }

    public Integer getRssiLevel() {
        return rssiLevel;
    }

    public String getSSID() {
        return sSID;
    }

    public void setAccessPointUpTime(final long accessPointUpTime) {
        this.accessPointUpTime = accessPointUpTime;
    }

    public void setBSSID(final String bSSID) {
        this.bSSID = bSSID;
    }

    public void setBSSLoad(final String bSSLoad) {
        this.bSSLoad = bSSLoad;
    }

    public void setCapabilities(final String capabilities) {
        this.capabilities = capabilities;
    }

    public void setCenterFreq0(final Integer centerFreq0) {
        this.centerFreq0 = centerFreq0;
    }

    public void setCenterFreq1(final Integer centerFreq1) {
        this.centerFreq1 = centerFreq1;
    }

    public void setChannelMode(final String channelMode) {
        this.channelMode = channelMode;
    }

    public void setChannelWidth(final Integer channelWidth) {
        this.channelWidth = channelWidth;
    }

    public void setFrequency(final Integer frequency) {
        this.frequency = frequency;
    }

    public void setOperatorFriendlyName(final String operatorFriendlyName) {
        this.operatorFriendlyName = operatorFriendlyName;
    }

    public void setPassportNetwork(final Integer passportNetwork) {
        this.passportNetwork = passportNetwork;
    }

    public void setRssiLevel(final Integer rssiLevel) {
        this.rssiLevel = rssiLevel;
    }

    public void setSSID(final String sSID) {
        this.sSID = sSID;
    }

    /**
     * Uses ToStringBuilder's default style and lists every column field in declaration order. The
     * inherited timestamp is left out, and null fields print as <null>.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("bSSID", bSSID).append("bSSLoad", bSSLoad).append("sSID", sSID).
                append("accessPointUpTime", accessPointUpTime).append("capabilities", capabilities).
                append("centerFreq0", centerFreq0)
                .append("centerFreq1", centerFreq1).append("channelMode", channelMode).append("channelWidth", channelWidth).append("frequency", frequency)
                .append("operatorFriendlyName", operatorFriendlyName)
                .append("passportNetwork", passportNetwork).append("rssiLevel", rssiLevel).toString();
    }
}
