/*
 * ORMLite entity for the DataSettingsDataDCF table, capturing the state of eight device settings
 * at the moment of the inherited timestamp. Every setting is an Integer that is stored as given,
 * with no range check or mapping in this class. The meaning of each code therefore rests with the
 * code that calls the setters.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DataSettingsDataDCF")
public class DataSettingsData extends BaseDataMetricsData {

    /**
     * Each setting column accepts null, and a null is kept as NULL rather than becoming 0. That
     * keeps "not read" distinct from a setting whose code is 0.
     */
    @DatabaseField
    private Integer wifiSetting;

    @DatabaseField
    private Integer mobileDataSetting;

    @DatabaseField
    private Integer dataRoamingSetting;

    @DatabaseField
    private Integer wifiCallingSetting;

    @DatabaseField
    private Integer volteSetting;

    @DatabaseField
    private Integer rttSetting;

    /**
     * rttTranscript sits beside rttSetting as its own column. The class does not link the two, so
     * either can be set without the other.
     */
    @DatabaseField
    private Integer rttTranscript;

    @DatabaseField
    private Integer networkModeSetting;

    public Integer getDataRoamingSetting() {
        return dataRoamingSetting;
    }

    public Integer getMobileDataSetting() {
        return mobileDataSetting;
    }

    public Integer getNetworkModeSetting() {
        return networkModeSetting;
    }

    public Integer getRttSetting() {
        return rttSetting;
    }

    public Integer getRttTranscript() {
        return rttTranscript;
    }

    public Integer getVolteSetting() {
        return volteSetting;
    }

    public Integer getWifiCallingSetting() {
        return wifiCallingSetting;
    }

    public Integer getWifiSetting() {
        return wifiSetting;
    }

    public void setDataRoamingSetting(Integer dataRoamingSetting) {
        this.dataRoamingSetting = dataRoamingSetting;
    }

    public void setMobileDataSetting(Integer mobileDataSetting) {
        this.mobileDataSetting = mobileDataSetting;
    }

    public void setNetworkModeSetting(Integer networkModeSetting) {
        this.networkModeSetting = networkModeSetting;
    }

    public void setRttSetting(Integer rttSetting) {
        this.rttSetting = rttSetting;
    }

    public void setRttTranscript(Integer rttTranscript) {
        this.rttTranscript = rttTranscript;
    }

    public void setVolteSetting(Integer volteSetting) {
        this.volteSetting = volteSetting;
    }

    public void setWifiCallingSetting(Integer wifiCallingSetting) {
        this.wifiCallingSetting = wifiCallingSetting;
    }

    public void setWifiSetting(Integer wifiSetting) {
        this.wifiSetting = wifiSetting;
    }

    /**
     * ORMLite instantiates rows through this constructor.
     */
    public DataSettingsData() {
    }

    /**
     * Builds a row tied to dataId through the superclass, with all eight settings starting as
     * null.
     */
    public DataSettingsData(long dataId) {
        super(dataId);
    }
}
