/*
 * Gson-mapped snapshot of bearer configuration at one timestamp: a network type held as a string,
 * a list of bearer items and a list of extended items, plus the fields inherited from
 * BaseEventData. An instance is built either empty or through the full constructor, which also
 * sets the inherited imeisvSvn. equals and hashCode check the parent's state first and then all
 * four local fields, comparing the two lists element by element through each item's own equals.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsBearerConfigurationEntryData extends BaseEventData {

    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("NetworkType")
    private String networkType;
    /**
     * Starts as an empty list so an instance built with no arguments has a non-null bearer list;
     * Gson keeps this default when the Bearer key is absent from the JSON.
     */
    @Expose
    @SerializedName("Bearer")
    private List<DataMetricsBearerConfigurationBearerItem> bearer = new ArrayList<DataMetricsBearerConfigurationBearerItem>();
    /**
     * Same empty default as the bearer list, here for the extended items.
     */
    @Expose
    @SerializedName("extended")
    private List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsBearerConfigurationEntryData() {
    }

    /**
     * 
     * @param timestamp
     * @param networkType
     * @param bearer
     * @param extended
     */
    public DataMetricsBearerConfigurationEntryData(String timestamp, String networkType, List<DataMetricsBearerConfigurationBearerItem> bearer, List<DataMetricsExtendedItem> extended, String imeisvSvn) {
        this.setImeisvSvn(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        // Both lists are stored by reference, not copied: a null argument replaces the empty
        // default with null, and later edits to the caller's list show up in this entry.
        this.bearer = bearer;
        this.extended = extended;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsBearerConfigurationEntryData) == false) {
            return false;
        }
        DataMetricsBearerConfigurationEntryData rhs = ((DataMetricsBearerConfigurationEntryData) other);
        // List equality depends on order, so the same bearer items in a different order make two
        // entries unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.timestamp, rhs.timestamp)
                .append(this.networkType, rhs.networkType).append(this.bearer, rhs.bearer)
                .append(this.extended, rhs.extended).isEquals();
    }

    /**
     * 
     * @return The bearer
     */
    public List<DataMetricsBearerConfigurationBearerItem> getBearer() {
        // Returns the live list, not a copy, so adding to it changes this entry's equality and
        // hash code.
        return bearer;
    }

    /**
     * 
     * @return The extended
     */
    public List<DataMetricsExtendedItem> getExtended() {
        return extended;
    }

    /**
     * 
     * (Required)
     * 
     * @return The networkType
     */
    public String getNetworkType() {
        return networkType;
    }

    /**
     * 
     * (Required)
     * 
     * @return The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(bearer)
                .append(extended).toHashCode();
    }

    /**
     * 
     * @param bearer
     *            The Bearer
     */
    public void setBearer(List<DataMetricsBearerConfigurationBearerItem> bearer) {
        this.bearer = bearer;
    }

    /**
     * 
     * @param extended
     *            The extended
     */
    public void setExtended(List<DataMetricsExtendedItem> extended) {
        this.extended = extended;
    }

    /**
     * 
     * (Required)
     * 
     * @param networkType
     *            The NetworkType
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * 
     * (Required)
     * 
     * @param timestamp
     *            The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
