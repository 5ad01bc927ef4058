/*
 * Holds one common RF configuration sample as a flat record that Gson reads and writes, with each
 * public field bound to the fixed JSON key in its @SerializedName. BaseEventData holds the
 * imeisvSvn value, which the full constructor and withImeisvSvn pass upward. An instance is filled
 * by Gson through the no-arg constructor, by the all-fields constructor, or field by field through
 * setters and the chaining with* methods, all of which write the same public fields. equals and
 * hashCode both start from the superclass result and then use the same thirteen fields in the same
 * order, which keeps the two consistent.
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

public class DataMetricsCommonRfConfigurationEntryData
    extends BaseEventData
{


    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    /**
     * 网络类型
     * 
     */
    @Expose
    @SerializedName("NetworkType")
    public long networkType;
    /**
     * Numeric metrics are primitive long, so a key missing from the JSON leaves the field at 0,
     * which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("TransmissionMode")
    public long transmissionMode;
    @Expose
    @SerializedName("AntennaConfigurationRx")
    public long antennaConfigurationRx;
    @Expose
    @SerializedName("AntennaConfigurationtx")
    public long antennaConfigurationTx;
    @Expose
    @SerializedName("ReceiverDiversity")
    public long receiverDiversity;
    @Expose
    @SerializedName("RRCstate")
    public long rrcState;
    @Expose
    @SerializedName("PCCschedulingRate")
    public long pccSchedulingRate;
    @Expose
    @SerializedName("felCIC")
    public long felCic;
    /**
     * The key contains a hyphen, which a Java identifier cannot hold, so this annotation is the
     * only thing linking the field to it.
     */
    @Expose
    @SerializedName("CRS-IC")
    public long crsIc;
    @Expose
    @SerializedName("APNname")
    public String apnName;
    @Expose
    @SerializedName("LTEu_laa")
    public long lteuLaa;
    
    /**
     * Starts as an empty ArrayList and stays non-null until a setter, a with* method, the full
     * constructor or deserialized data replaces the reference.
     */
    @Expose
    @SerializedName("extended")
    public List<DataMetricsExtendedItem> extendedItems = new ArrayList<DataMetricsExtendedItem>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsCommonRfConfigurationEntryData() {
    }


    /**
     * Returns true for the same reference and false for any other type; otherwise the superclass
     * check and all thirteen fields must match, and the lists compare element by element in order.
     */
    @Override    
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so this branch also rejects a null argument.
        if ((other instanceof DataMetricsCommonRfConfigurationEntryData) == false) {
            return false;
        }
        DataMetricsCommonRfConfigurationEntryData rhs = ((DataMetricsCommonRfConfigurationEntryData) other);
        // appendSuper folds in BaseEventData's equals first, so a mismatch there makes the result
        // false whatever these fields hold.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(timestamp, rhs.timestamp).append(networkType, rhs.networkType).append(transmissionMode, rhs.transmissionMode).append(antennaConfigurationRx, rhs.antennaConfigurationRx).append(antennaConfigurationTx, rhs.antennaConfigurationTx).append(receiverDiversity, rhs.receiverDiversity).append(rrcState, rhs.rrcState).append(pccSchedulingRate, rhs.pccSchedulingRate).append(felCic, rhs.felCic).append(crsIc, rhs.crsIc).append(apnName, rhs.apnName).append(lteuLaa, rhs.lteuLaa).append(extendedItems, rhs.extendedItems).isEquals();
    }

    public String getAPNname() {
        return apnName;
    }

    public long getAntennaConfigurationRx() {
        return antennaConfigurationRx;
    }

    public long getAntennaConfigurationtx() {
        return antennaConfigurationTx;
    }

    public long getCRSIC() {
        return crsIc;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object's
     * equals and hashCode results, including while it sits in a hash-based collection.
     */
    public List<DataMetricsExtendedItem> getExtended() {
        return extendedItems;
    }

    public long getFelCIC() {
        return felCic;
    }

    public long getLTEuLaa() {
        return lteuLaa;
    }

    /**
     * 网络类型
     * 
     */
    public long getNetworkType() {
        return networkType;
    }

    public long getPCCschedulingRate() {
        return pccSchedulingRate;
    }

    public long getRRCstate() {
        return rrcState;
    }

    public long getReceiverDiversity() {
        return receiverDiversity;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public long getTransmissionMode() {
        return transmissionMode;
    }

    /**
     * Mirrors equals: the superclass hash plus the same fields in the same order, so equal objects
     * hash alike; a field added to one method must be added to the other.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(transmissionMode).append(antennaConfigurationRx).append(antennaConfigurationTx).append(receiverDiversity).append(rrcState).append(pccSchedulingRate).append(felCic).append(crsIc).append(apnName).append(lteuLaa).append(extendedItems).toHashCode();
    }

    public void setAPNname(String apnName) {
        this.apnName = apnName;
    }

    public void setAntennaConfigurationRx(long antennaConfigurationRx) {
        this.antennaConfigurationRx = antennaConfigurationRx;
    }

    public void setAntennaConfigurationtx(long antennaConfigurationTx) {
        this.antennaConfigurationTx = antennaConfigurationTx;
    }

    public void setCRSIC(long crsIc) {
        this.crsIc = crsIc;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up here.
     */
    public void setExtended(List<DataMetricsExtendedItem> extendedItems) {
        this.extendedItems = extendedItems;
    }

    public void setFelCIC(long felCic) {
        this.felCic = felCic;
    }

    public void setLTEuLaa(long lteuLaa) {
        this.lteuLaa = lteuLaa;
    }

    /**
     * 网络类型
     * 
     */
    public void setNetworkType(long networkType) {
        this.networkType = networkType;
    }

    public void setPCCschedulingRate(long pccSchedulingRate) {
        this.pccSchedulingRate = pccSchedulingRate;
    }

    public void setRRCstate(long rrcState) {
        this.rrcState = rrcState;
    }

    public void setReceiverDiversity(long receiverDiversity) {
        this.receiverDiversity = receiverDiversity;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransmissionMode(long transmissionMode) {
        this.transmissionMode = transmissionMode;
    }
    
    /**
     * Builds the text by reflection over the object's fields, so new fields appear here without
     * edits.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Each with* method writes the same field as its setter and returns this, so calls chain, e.g.
     * new DataMetricsCommonRfConfigurationEntryData().withNetworkType(3).withRRCstate(1).
     */
    public DataMetricsCommonRfConfigurationEntryData withAPNname(String apnName) {
        this.apnName = apnName;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withAntennaConfigurationRx(long antennaConfigurationRx) {
        this.antennaConfigurationRx = antennaConfigurationRx;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withAntennaConfigurationtx(long antennaConfigurationTx) {
        this.antennaConfigurationTx = antennaConfigurationTx;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withCRSIC(long crsIc) {
        this.crsIc = crsIc;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withExtended(List<DataMetricsExtendedItem> extendedItems) {
        this.extendedItems = extendedItems;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withFelCIC(long felCic) {
        this.felCic = felCic;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withLTEuLaa(long lteuLaa) {
        this.lteuLaa = lteuLaa;
        return this;
    }

    /**
     * 网络类型
     * 
     */
    public DataMetricsCommonRfConfigurationEntryData withNetworkType(long networkType) {
        this.networkType = networkType;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withPCCschedulingRate(long pccSchedulingRate) {
        this.pccSchedulingRate = pccSchedulingRate;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withRRCstate(long rrcState) {
        this.rrcState = rrcState;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withReceiverDiversity(long receiverDiversity) {
        this.receiverDiversity = receiverDiversity;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public DataMetricsCommonRfConfigurationEntryData withTransmissionMode(long transmissionMode) {
        this.transmissionMode = transmissionMode;
        return this;
    }


    /**
     * Narrows the return type: the superclass stores the value and this returns the same object
     * typed as this class, so a chain such as withImeisvSvn(s).withTimestamp(t) still compiles.
     */
    @Override
    public DataMetricsCommonRfConfigurationEntryData withImeisvSvn(String imeisvSvnString) {
    	super.withImeisvSvn(imeisvSvnString);
    	return this;
    }

	
    /**
     * Fills every field in one call; Java runs super(imeisvSvn) before the assignments, and
     * extendedItems replaces the default empty list with the given reference, which may be null.
     */
    public DataMetricsCommonRfConfigurationEntryData(String timestamp, long networkType, long transmissionMode, long antennaConfigurationRx, long antennaConfigurationTx, long receiverDiversity, long rrcState, long pccSchedulingRate, long felCic, long crsIc, String apnName, long lteuLaa, List<DataMetricsExtendedItem> extendedItems,String imeisvSvn) {
    	super(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.transmissionMode = transmissionMode;
        this.antennaConfigurationRx = antennaConfigurationRx;
        this.antennaConfigurationTx = antennaConfigurationTx;
        this.receiverDiversity = receiverDiversity;
        this.rrcState = rrcState;
        this.pccSchedulingRate = pccSchedulingRate;
        this.felCic = felCic;
        this.crsIc = crsIc;
        this.apnName = apnName;
        this.lteuLaa = lteuLaa;
        this.extendedItems = extendedItems;
    }
}
