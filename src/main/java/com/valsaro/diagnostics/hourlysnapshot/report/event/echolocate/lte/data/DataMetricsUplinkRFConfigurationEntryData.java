/*
 * Holds one uplink configuration record for Gson: a timestamp, a network type and the CA list of
 * DataMetricsUplinkRFConfigurationCaItem elements. Each is mapped to the JSON key in its
 * @SerializedName. equals and hashCode cover the inherited BaseEventData state and the three local
 * fields, and reach into each list element's own equals and hashCode.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsUplinkRFConfigurationEntryData
        extends BaseEventData {

    @SerializedName("CA")
    @Expose
    private List<DataMetricsUplinkRFConfigurationCaItem> cA = new ArrayList<DataMetricsUplinkRFConfigurationCaItem>();
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * networkType is a String here, while the sibling records use Long, so values compare as text:
     * "4" and "04" are not equal.
     */
    @SerializedName("NetworkType")
    @Expose
    private String networkType;

    public DataMetricsUplinkRFConfigurationEntryData() {
    }

    /**
     * The uniqueIdentifier argument is passed to the inherited setImeisvSvn, the same setter the
     * sibling constructors feed from imeisvSvn.
     */
    public DataMetricsUplinkRFConfigurationEntryData(String timestamp,
            String networkType,
            List<DataMetricsUplinkRFConfigurationCaItem> cA, String uniqueIdentifier) {
        this.setImeisvSvn(uniqueIdentifier);
        this.timestamp = timestamp;
        this.networkType = networkType;
        // Stores the caller's list, not a copy. Passing null replaces the default empty list with
        // null.
        this.cA = cA;
    }

    /**
     * @return The cA
     */
    public List<DataMetricsUplinkRFConfigurationCaItem> getCA() {
        return cA;
    }

    /**
     * @param cA The CA
     */
    public void setCA(List<DataMetricsUplinkRFConfigurationCaItem> cA) {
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
    public String getNetworkType() {
        return networkType;
    }

    /**
     * @param networkType The NetworkType
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DataMetricsUplinkRFConfigurationEntryData)) {
            return false;
        }
        DataMetricsUplinkRFConfigurationEntryData rhs = ((DataMetricsUplinkRFConfigurationEntryData) other);
        // CA lists are equal only when they hold equal elements in the same order, each judged by
        // DataMetricsUplinkRFConfigurationCaItem.equals.
        return new EqualsBuilder().appendSuper(super.equals(other))
                .append(timestamp, rhs.timestamp)
                .append(networkType, rhs.networkType)
                .append(cA, rhs.cA).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(timestamp).append(networkType).append(cA)
                .toHashCode();
    }

}
