/*
 * Holds one uplink carrier record for Gson: a timestamp, two Long readings and the CA list of
 * DataMetricsCarrierInfoCaItem entries. Each is mapped to the JSON key in its @SerializedName. The
 * constructor and setters store values as given, and the getters return them unchanged. equals and
 * hashCode cover the inherited BaseEventData state and the four local fields, in matching order.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsUplinkCarrierInfoEntryData
        extends BaseEventData {

    /**
     * Empty by default, so a record built with the no-arg constructor, or parsed without a CA key,
     * returns an empty list. The five-argument constructor replaces it, even with null.
     */
    @SerializedName("CA")
    @Expose
    private List<DataMetricsCarrierInfoCaItem> cA = new ArrayList<DataMetricsCarrierInfoCaItem>();
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    @SerializedName("NetworkType")
    @Expose
    private Long networkType;
    /**
     * The JSON key is NumberAggregateChannel, not the field name. Gson reads and writes only the
     * annotated key, so renaming the field leaves the wire format as it is.
     */
    @SerializedName("NumberAggregateChannel")
    @Expose
    private Long numberAggregatedChannel;

    public DataMetricsUplinkCarrierInfoEntryData() {
    }

    public DataMetricsUplinkCarrierInfoEntryData(String timestamp,
            Long networkType,
            Long numberAggregatedChannel,
            List<DataMetricsCarrierInfoCaItem> cA, String imeisvSvn) {
        // imeisvSvn goes to the inherited setter. The other four arguments are stored by reference
        // without checks.
        this.setImeisvSvn(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.numberAggregatedChannel = numberAggregatedChannel;
        this.cA = cA;
    }

    /**
     * @return The cA
     */
    public List<DataMetricsCarrierInfoCaItem> getCA() {
        return cA;
    }

    /**
     * @param cA The CA
     */
    public void setCA(List<DataMetricsCarrierInfoCaItem> cA) {
        this.cA = cA;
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
     * @return The networkType
     */
    public Long getNetworkType() {
        return networkType;
    }

    /**
     * @param networkType The NetworkType
     */
    public void setNetworkType(Long networkType) {
        this.networkType = networkType;
    }

    /**
     * @return The numberAggregatedChannel
     */
    public Long getNumberAggregatedChannel() {
        return numberAggregatedChannel;
    }

    /**
     * @param numberAggregatedChannel The NumberAggregateChannel
     */
    public void setNumberAggregatedChannel(Long numberAggregatedChannel) {
        this.numberAggregatedChannel = numberAggregatedChannel;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DataMetricsUplinkCarrierInfoEntryData)) {
            return false;
        }
        DataMetricsUplinkCarrierInfoEntryData rhs = ((DataMetricsUplinkCarrierInfoEntryData) other);
        // CA lists are compared in order using each element's own equals, so equality of two
        // records rests on how DataMetricsCarrierInfoCaItem defines it.
        return new EqualsBuilder().appendSuper(super.equals(other))
                .append(timestamp, rhs.timestamp)
                .append(networkType, rhs.networkType)
                .append(numberAggregatedChannel,
                        rhs.numberAggregatedChannel)
                .append(cA, rhs.cA).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the fields in the same order equals uses them, so equal records give equal
        // hashes.
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(timestamp).append(networkType)
                .append(numberAggregatedChannel).append(cA)
                .toHashCode();
    }

}
