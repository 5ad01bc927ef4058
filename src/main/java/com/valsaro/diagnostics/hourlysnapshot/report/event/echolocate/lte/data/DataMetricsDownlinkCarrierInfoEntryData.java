/*
 * Gson-mapped snapshot of downlink carrier aggregation at one timestamp: a timestamp string, a
 * Long network type, a Long count of aggregated channels and a list of per-carrier CA items, plus
 * the fields inherited from BaseEventData. The full constructor also sets the inherited imeisvSvn.
 * equals and hashCode start from the parent's result and then add all four local fields in the
 * same order.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsDownlinkCarrierInfoEntryData extends BaseEventData {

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
    private Long networkType;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("NumberAggregatedChannel")
    private Long numberAggregatedChannel;
    /**
     * Starts as an empty list so an instance built with no arguments has a non-null list; Gson
     * keeps this default when the CA key is absent from the JSON.
     */
    @Expose
    @SerializedName("CA")
    private List<DataMetricsCarrierInfoCaItem> cA = new ArrayList<DataMetricsCarrierInfoCaItem>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsDownlinkCarrierInfoEntryData() {
    }

    /**
     * 
     * @param timestamp
     * @param networkType
     * @param numberAggregatedChannel
     * @param cA
     */
    public DataMetricsDownlinkCarrierInfoEntryData(String timestamp, Long networkType, Long numberAggregatedChannel, List<DataMetricsCarrierInfoCaItem> cA, String imeisvSvn) {
        // Arguments bind by position: timestamp, network type, channel count, the CA list, then
        // imeisvSvn for the parent.
        this.setImeisvSvn(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        // The channel count is stored separately from the CA list, and nothing here ties it to
        // cA.size(), so an entry can hold a count of 3 alongside two items.
        this.numberAggregatedChannel = numberAggregatedChannel;
        // Stored by reference, not copied, so later edits to the caller's list change this entry.
        this.cA = cA;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsDownlinkCarrierInfoEntryData) == false) {
            return false;
        }
        DataMetricsDownlinkCarrierInfoEntryData rhs = ((DataMetricsDownlinkCarrierInfoEntryData) other);
        // The CA lists are compared element by element and in order through
        // DataMetricsCarrierInfoCaItem.equals, so the same carriers in a different order make two
        // entries unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.timestamp, rhs.timestamp).append(this.networkType, rhs.networkType).append(this.numberAggregatedChannel, rhs.numberAggregatedChannel).append(this.cA, rhs.cA).isEquals();
    }

    /**
     * 
     * @return The cA
     */
    public List<DataMetricsCarrierInfoCaItem> getCA() {
        // Returns the live list, not a copy, so adding items through it changes this entry's
        // equality and hash code.
        return cA;
    }

    /**
     * 
     * (Required)
     * 
     * @return The networkType
     */
    public Long getNetworkType() {
        return networkType;
    }

    /**
     * 
     * (Required)
     * 
     * @return The numberAggregatedChannel
     */
    public Long getNumberAggregatedChannel() {
        return numberAggregatedChannel;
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
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(numberAggregatedChannel).append(cA).toHashCode();
    }

    /**
     * 
     * @param cA
     *            The CA
     */
    public void setCA(List<DataMetricsCarrierInfoCaItem> cA) {
        // Accepts null, which replaces the empty default list.
        this.cA = cA;
    }

    /**
     * 
     * (Required)
     * 
     * @param networkType
     *            The NetworkType
     */
    public void setNetworkType(Long networkType) {
        this.networkType = networkType;
    }

    /**
     * 
     * (Required)
     * 
     * @param numberAggregatedChannel
     *            The NumberAggregatedChannel
     */
    public void setNumberAggregatedChannel(Long numberAggregatedChannel) {
        this.numberAggregatedChannel = numberAggregatedChannel;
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
