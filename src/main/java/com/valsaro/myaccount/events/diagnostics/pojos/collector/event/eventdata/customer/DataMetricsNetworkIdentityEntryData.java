/*
 * Holds the network-identity part of a data-metrics record: a timestamp string, a numeric network
 * type, mcc, mnc and tac strings, and two lists of CA items and extended items, plus the
 * base-class imeisvSvn. Gson fills it through the no-args constructor, where both lists start
 * empty, while the all-args constructor and setters install the caller's own list objects. equals
 * and hashCode compare the lists element by element in order, delegating to each item's equals and
 * hashCode.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsNetworkIdentityEntryData
    extends BaseEventData
{

    /**
     * Both lists start as empty ArrayLists, so an object built by the no-args constructor from
     * JSON with no CA or extended key has empty lists rather than null.
     */
    @Expose
    @SerializedName("CA")
    public List<DataMetricsNetworkIdentityCaItem> ca = new ArrayList<>();
    @SerializedName("extended")
    @Expose
    public List<DataMetricsExtendedItem> extended = new ArrayList<>();
    @SerializedName("timestamp")
    @Expose
    public String timestamp;
    @SerializedName("NetworkType")
    @Expose
    public long networkType;
    @SerializedName("mcc")
    @Expose
    public String mcc;
    @SerializedName("mnc")
    @Expose
    public String mnc;
    @SerializedName("tac")
    @Expose
    public String tac;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsNetworkIdentityEntryData() {
    }

    /**
     * Parameter order differs from field order: timestamp comes first, and the two lists come last
     * before imeisvSvn. The lists are assigned by reference and replace the initial empty lists,
     * so a null argument leaves the field null and later changes to the caller's list show up
     * here.
     */
    public DataMetricsNetworkIdentityEntryData(String timestamp, long networkType, String mcc, String mnc, String tac, List<DataMetricsNetworkIdentityCaItem> ca, List<DataMetricsExtendedItem> extended, String imeisvSvn) {
        super(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.mcc = mcc;
        this.mnc = mnc;
        this.tac = tac;
        this.ca = ca;
        this.extended = extended;
    }

    /**
     * Returns the live list rather than a copy, so adding items through it changes this object's
     * equals and hashCode.
     */
    public List<DataMetricsNetworkIdentityCaItem> getCA() {
        return ca;
    }

    public void setCA(List<DataMetricsNetworkIdentityCaItem> ca) {
        this.ca = ca;
    }

    public DataMetricsNetworkIdentityEntryData withCA(List<DataMetricsNetworkIdentityCaItem> ca) {
        this.ca = ca;
        return this;
    }

    /**
     * 
     * @return
     *     The extended
     */
    public List<DataMetricsExtendedItem> getExtended() {
        return extended;
    }

    /**
     * 
     * @param extended
     *     The extended
     */
    public void setExtended(List<DataMetricsExtendedItem> extended) {
        this.extended = extended;
    }

    public DataMetricsNetworkIdentityEntryData withExtended(List<DataMetricsExtendedItem> extended) {
        this.extended = extended;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public DataMetricsNetworkIdentityEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public long getNetworkType() {
        return networkType;
    }

    public void setNetworkType(long networkType) {
        this.networkType = networkType;
    }

    public DataMetricsNetworkIdentityEntryData withNetworkType(long networkType) {
        this.networkType = networkType;
        return this;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public DataMetricsNetworkIdentityEntryData withMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public DataMetricsNetworkIdentityEntryData withMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }

    public DataMetricsNetworkIdentityEntryData withTac(String tac) {
        this.tac = tac;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Each list is appended through its own hashCode, which depends on element order, so lists
        // [a, b] and [b, a] hash and compare differently.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(mcc).append(mnc).append(tac).append(ca).append(extended).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsNetworkIdentityEntryData) == false) {
            return false;
        }
        DataMetricsNetworkIdentityEntryData rhs = ((DataMetricsNetworkIdentityEntryData) other);
        // List equality needs the same size and equal elements at each position; two null lists
        // count as equal, but an empty list is not equal to null.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(timestamp, rhs.timestamp).append(networkType, rhs.networkType).append(mcc, rhs.mcc).append(mnc, rhs.mnc).append(tac, rhs.tac).append(ca, rhs.ca).append(extended, rhs.extended).isEquals();
    }

    @Override
    public DataMetricsNetworkIdentityEntryData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
