/*
 * Holds one Wi-Fi scan result as a row of the wifiscanresultsdata table, adding access point
 * identity, signal level, frequency and channel columns to the event type and measurement date
 * inherited from BandCondition. Unlike CellInfoData it does not declare Serializable itself, and
 * its table name is written inline in the annotation instead of a constant. The constructors only
 * forward the interval and date; the scan values are set one field at a time through setters or
 * public access.
 */
package com.valsaro.diagnostics.echolocate.scan.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;

/**
 * Models report of a WifiScanResults scan
 */

@DatabaseTable(tableName = "wifiscanresultsdata")
public class WifiScanResultsData extends BandCondition {
    /**
     * These constants match the columnName of each field below, so code that names columns through
     * them stays in line with the table schema.
     */
    public static final String COLUMN_NAME_SSID = "ssid";
    public static final String COLUMN_NAME_BSSID = "bssid";
    public static final String COLUMN_NAME_BEACON_TIMESTAMP = "beaconTimestamp";
    public static final String COLUMN_NAME_LEVEL = "level";
    public static final String COLUMN_NAME_CAPABILITIES = "capabilities";
    public static final String COLUMN_NAME_FREQUENCY = "frequency";
    public static final String COLUMN_NAME_OPERATOR_FRIENDLY_NAME = "operatorFriendlyName";
    public static final String COLUMN_NAME_CHANNEL_WIDTH = "channelWidth";
    public static final String COLUMN_NAME_PASSPORT_NETWORK = "passportNetwork";
    public static final String COLUMN_NAME_BSS_LOAD = "bssLoad";
    public static final String COLUMN_NAME_CHANNEL_MODE = "channelMode";
    public static final String COLUMN_NAME_CENTER_FREQ_0 = "centerFreq0";
    public static final String COLUMN_NAME_CENTER_FREQ_1 = "centerFreq1";

    /**
     * Every field is a boxed type or a String that starts null, so values a scan did not supply
     * are stored as null columns instead of zeros.
     */
    @DatabaseField(columnName = COLUMN_NAME_SSID)
    public String ssid;

    @DatabaseField(columnName = COLUMN_NAME_BSSID)
    public String bssid;

    @DatabaseField(columnName = COLUMN_NAME_BEACON_TIMESTAMP)
    public Long beaconTimestamp;

    @DatabaseField(columnName = COLUMN_NAME_LEVEL)
    public Integer level;

    @DatabaseField(columnName = COLUMN_NAME_CAPABILITIES)
    public String capabilities;

    @DatabaseField(columnName = COLUMN_NAME_FREQUENCY)
    public Integer frequency;

    @DatabaseField(columnName = COLUMN_NAME_OPERATOR_FRIENDLY_NAME)
    public String operatorFriendlyName;

    @DatabaseField(columnName = COLUMN_NAME_CHANNEL_WIDTH)
    public Integer channelWidth;

    @DatabaseField(columnName = COLUMN_NAME_PASSPORT_NETWORK)
    public Integer passportNetwork;

    @DatabaseField(columnName = COLUMN_NAME_BSS_LOAD)
    public String bssLoad;

    @DatabaseField(columnName = COLUMN_NAME_CHANNEL_MODE)
    public String channelMode;

    @DatabaseField(columnName = COLUMN_NAME_CENTER_FREQ_0)
    public Integer centerFreq0;

    @DatabaseField(columnName = COLUMN_NAME_CENTER_FREQ_1)
    public Integer centerFreq1;

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows.
     */
    public WifiScanResultsData() { }

    /**
     * The accessors only read or replace the public fields and do no checks, so callers may just
     * as well assign the fields directly; a getter returns null for any value that was never set.
     */
    public Long getBeaconTimestamp() {
        return beaconTimestamp;
    }

    public String getBssLoad() {
        return bssLoad;
    }

    public String getBssid() {
        return bssid;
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

    public Integer getLevel() {
        return level;
    }

    public String getOperatorFriendlyName() {
        return operatorFriendlyName;
    }

    public Integer getPassportNetwork() {
        return passportNetwork;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Setters accept null, which clears the value, so ORMLite writes a null column on the next
     * update.
     */
    public void setBeaconTimestamp(Long beaconTimestamp) {
        this.beaconTimestamp = beaconTimestamp;
    }

    public void setBssLoad(String bssLoad) {
        this.bssLoad = bssLoad;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setCenterFreq0(Integer centerFreq0) {
        this.centerFreq0 = centerFreq0;
    }

    public void setCenterFreq1(Integer centerFreq1) {
        this.centerFreq1 = centerFreq1;
    }

    public void setChannelMode(String channelMode) {
        this.channelMode = channelMode;
    }

    public void setChannelWidth(Integer channelWidth) {
        this.channelWidth = channelWidth;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setOperatorFriendlyName(String operatorFriendlyName) {
        this.operatorFriendlyName = operatorFriendlyName;
    }

    public void setPassportNetwork(Integer passportNetwork) {
        this.passportNetwork = passportNetwork;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }

    /**
     * Forwards the interval to BandCondition; measureDate stays null until it is set.
     */
    public WifiScanResultsData(long measureInterval) {
        super(measureInterval);
    }

    /**
     * Forwards both values to BandCondition, which passes the interval up and stores measureDate.
     */
    public WifiScanResultsData(long measureInterval, long measureDate) {
        super(measureInterval, measureDate);
    }
}
