/*
 * Holds one signal-condition record for Gson. Eight scalar fields and the extended list each map
 * to the JSON key in their @SerializedName, including keys with spaces such as "RACH Power" and
 * "LTE UL headroom", which must match exactly. Data enters through the ten-argument constructor or
 * the setters and leaves through getters that return the stored references. equals and hashCode
 * both cover the inherited BaseEventData state plus all nine local fields.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsSignalConditionEntryData
        extends BaseEventData {

    /**
     * The empty default survives only on the no-arg path. The full constructor overwrites it with
     * whatever is passed, including null.
     */
    @SerializedName("extended")
    @Expose
    private List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * All numeric readings are boxed Longs, so a missing key leaves null. Any arithmetic that
     * unboxes one must check for null first.
     */
    @SerializedName("NetworkType")
    @Expose
    private Long networkType;
    @SerializedName("RSRP")
    @Expose
    private Long rSRP;
    @SerializedName("RSRQ")
    @Expose
    private Long rSRQ;
    @SerializedName("SINR")
    @Expose
    private Long sINR;
    @SerializedName("RSSI")
    @Expose
    private Long rSSI;
    /**
     * The JSON key contains a space and Gson matches it literally, so an input key of "RACHPower"
     * or "RACH_Power" would leave this field null.
     */
    @SerializedName("RACH Power")
    @Expose
    private Long rACHPower;
    @SerializedName("LTE UL headroom")
    @Expose
    private Long lTEULHeadroom;

    /**
     * Leaves every scalar field null and extended empty until Gson or the setters fill them.
     */
    public DataMetricsSignalConditionEntryData() {
    }

    /**
     * Unlike the settings record, this constructor takes the extended list. It stores the caller's
     * list itself, so later changes to that list show through this object.
     */
    public DataMetricsSignalConditionEntryData(String timestamp,
            Long networkType,
            Long rSRP,
            Long rSRQ,
            Long sINR,
            Long rSSI,
            Long rACHPower,
            Long lTEULHeadroom,
            List<DataMetricsExtendedItem> extended, String imeisvSvn) {
        this.setImeisvSvn(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.rSRP = rSRP;
        this.rSRQ = rSRQ;
        this.sINR = sINR;
        this.rSSI = rSSI;
        this.rACHPower = rACHPower;
        this.lTEULHeadroom = lTEULHeadroom;
        this.extended = extended;
    }

    /**
     * @return The extended
     */
    public List<DataMetricsExtendedItem> getExtended() {
        // Hands out the stored list itself. Mutating it alters the equals and hashCode results,
        // which matters if the object is already a key in a hash-based collection.
        return extended;
    }

    /**
     * @param extended The extended
     */
    public void setExtended(List<DataMetricsExtendedItem> extended) {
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
     * @return The rSRP
     */
    public Long getRSRP() {
        return rSRP;
    }

    /**
     * @param rSRP The RSRP
     */
    public void setRSRP(Long rSRP) {
        this.rSRP = rSRP;
    }

    /**
     * @return The rSRQ
     */
    public Long getRSRQ() {
        return rSRQ;
    }

    /**
     * @param rSRQ The RSRQ
     */
    public void setRSRQ(Long rSRQ) {
        this.rSRQ = rSRQ;
    }

    /**
     * @return The sINR
     */
    public Long getSINR() {
        return sINR;
    }

    /**
     * @param sINR The SINR
     */
    public void setSINR(Long sINR) {
        this.sINR = sINR;
    }

    /**
     * @return The rSSI
     */
    public Long getRSSI() {
        return rSSI;
    }

    /**
     * @param rSSI The RSSI
     */
    public void setRSSI(Long rSSI) {
        this.rSSI = rSSI;
    }

    /**
     * @return The rACHPower
     */
    public Long getRACHPower() {
        return rACHPower;
    }

    /**
     * @param rACHPower The RACH Power
     */
    public void setRACHPower(Long rACHPower) {
        this.rACHPower = rACHPower;
    }

    /**
     * @return The lTEULHeadroom
     */
    public Long getLTEULHeadroom() {
        return lTEULHeadroom;
    }

    /**
     * @param lTEULHeadroom The LTE UL headroom
     */
    public void setLTEULHeadroom(Long lTEULHeadroom) {
        this.lTEULHeadroom = lTEULHeadroom;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof and returns false here.
        if (!(other instanceof DataMetricsSignalConditionEntryData)) {
            return false;
        }
        DataMetricsSignalConditionEntryData rhs = ((DataMetricsSignalConditionEntryData) other);
        // EqualsBuilder compares the Longs with equals, so two separate Long objects holding 5
        // match, and two nulls match. extended is compared element by element, in order.
        return new EqualsBuilder().appendSuper(super.equals(other))
                .append(timestamp, rhs.timestamp)
                .append(networkType, rhs.networkType)
                .append(rSRP, rhs.rSRP).append(rSRQ, rhs.rSRQ)
                .append(sINR, rhs.sINR).append(rSSI, rhs.rSSI)
                .append(rACHPower, rhs.rACHPower)
                .append(lTEULHeadroom, rhs.lTEULHeadroom)
                .append(extended, rhs.extended).isEquals();
    }

    @Override
    public int hashCode() {
        // Mirrors the append order of equals so that equal objects hash the same. Any field added
        // to equals must be appended here as well.
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(timestamp).append(networkType).append(rSRP)
                .append(rSRQ).append(sINR).append(rSSI)
                .append(rACHPower).append(lTEULHeadroom)
                .append(extended).toHashCode();
    }

}
