/*
 * Holds one settings record as a Gson-mapped object. Each annotated field is read from and written
 * to the JSON key named in its @SerializedName. @Expose marks the field for inclusion when Gson is
 * set to skip unannotated fields. Values come in through either constructor or the setters, and
 * the getters hand back the stored references unchanged. equals and hashCode combine the inherited
 * BaseEventData state with the same seven local fields, so the two methods must be changed
 * together.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsSettingsEntryData
        extends BaseEventData {

    /**
     * Starts as an empty list, so an instance made by the no-arg constructor, or by Gson when the
     * key is absent, yields an empty list rather than null. The seven-argument constructor never
     * touches it, so it stays empty there too.
     */
    @SerializedName("extended")
    @Expose
    private List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * The setting fields are boxed Longs, so null stands for a value that was never set. Unboxing
     * a null one into a long throws NullPointerException.
     */
    @SerializedName("MOBILE_DATA_SETTINGS")
    @Expose
    private Long mobileDataSettings;
    @SerializedName("NETWORK_MODE_SETTINGS")
    @Expose
    private Long networkModeSettings;
    @SerializedName("WIFI_SETTING")
    @Expose
    private Long wifiSetting;
    @SerializedName("WIFI_CALLING_SETTING")
    @Expose
    private Long wifiCallingSetting;
    @SerializedName("VOLTE_SETTING")
    @Expose
    private Long volteSetting;

    /**
     * Used by Gson and by callers that fill the object through setters. Every field except
     * extended starts null.
     */
    public DataMetricsSettingsEntryData() {
    }

    /**
     * Takes every field except extended. imeisvSvn goes to the inherited setter before the local
     * fields are assigned.
     */
    public DataMetricsSettingsEntryData(String timestamp,
            Long mobileDataSettings,
            Long networkModeSettings,
            Long wifiSetting,
            Long wifiCallingSetting,
            Long volteSetting, String imeisvSvn) {
        this.setImeisvSvn(imeisvSvn);
        this.timestamp = timestamp;
        this.mobileDataSettings = mobileDataSettings;
        this.networkModeSettings = networkModeSettings;
        this.wifiSetting = wifiSetting;
        this.wifiCallingSetting = wifiCallingSetting;
        this.volteSetting = volteSetting;
    }

    /**
     * @return
     * The extended
     */
    public List<DataMetricsExtendedItem> getExtended() {
        // Returns the live list, not a copy, so adding to it changes this object's equality and
        // hash.
        return extended;
    }

    /**
     * @param extended The extended
     */
    public void setExtended(List<DataMetricsExtendedItem> extended) {
        // Stores the caller's list by reference. Passing null makes getExtended return null, and
        // equals then matches only another null list.
        this.extended = extended;
    }

    /**
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return The mobileDataSettings
     */
    public Long getMobileDataSettings() {
        return mobileDataSettings;
    }

    /**
     * @param mobileDataSettings The MOBILE_DATA_SETTINGS
     */
    public void setMobileDataSettings(Long mobileDataSettings) {
        this.mobileDataSettings = mobileDataSettings;
    }

    /**
     * @return The networkModeSettings
     */
    public Long getNetworkModeSettings() {
        return networkModeSettings;
    }

    /**
     * @param networkModeSettings The NETWORK_MODE_SETTINGS
     */
    public void setNetworkModeSettings(Long networkModeSettings) {
        this.networkModeSettings = networkModeSettings;
    }

    /**
     * @return The wifiSetting
     */
    public Long getWifiSetting() {
        return wifiSetting;
    }

    /**
     * @param wifiSetting The WIFI_SETTING
     */
    public void setWifiSetting(Long wifiSetting) {
        this.wifiSetting = wifiSetting;
    }

    /**
     * @return The wifiCallingSetting
     */
    public Long getWifiCallingSetting() {
        return wifiCallingSetting;
    }

    /**
     * @param wifiCallingSetting The WIFI_CALLING_SETTING
     */
    public void setWifiCallingSetting(Long wifiCallingSetting) {
        this.wifiCallingSetting = wifiCallingSetting;
    }

    /**
     * @return The volteSetting
     */
    public Long getVolteSetting() {
        return volteSetting;
    }

    /**
     * @param volteSetting The VOLTE_SETTING
     */
    public void setVolteSetting(Long volteSetting) {
        this.volteSetting = volteSetting;
    }

    /**
     * Two objects are equal only when the BaseEventData part and all seven local fields match.
     * appendSuper folds in the result of super.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also returns false for null, so a null argument ends here without a
        // NullPointerException.
        if (!(other instanceof DataMetricsSettingsEntryData)) {
            return false;
        }
        DataMetricsSettingsEntryData rhs = ((DataMetricsSettingsEntryData) other);
        // EqualsBuilder treats two null values as equal. It compares the extended lists with
        // List.equals, which is order-sensitive: [a, b] and [b, a] are not equal.
        return new EqualsBuilder().appendSuper(super.equals(other))
                .append(timestamp, rhs.timestamp)
                .append(mobileDataSettings,
                        rhs.mobileDataSettings)
                .append(networkModeSettings,
                        rhs.networkModeSettings)
                .append(wifiSetting, rhs.wifiSetting)
                .append(wifiCallingSetting,
                        rhs.wifiCallingSetting)
                .append(volteSetting,
                        rhs.volteSetting)
                .append(extended, rhs.extended)
                .isEquals();
    }

    /**
     * Appends the same values in the same order that equals compares them, which keeps equal
     * objects on equal hashes. HashCodeBuilder starts at 17 and for each value computes total * 37
     * + hash, with null adding 0, so reordering the appends changes the result.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(timestamp)
                .append(mobileDataSettings)
                .append(networkModeSettings)
                .append(wifiSetting)
                .append(wifiCallingSetting)
                .append(volteSetting)
                .append(extended).toHashCode();
    }

}
