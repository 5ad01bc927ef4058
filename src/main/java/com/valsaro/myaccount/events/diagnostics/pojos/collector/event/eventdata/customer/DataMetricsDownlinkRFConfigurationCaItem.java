/*
 * Describes one carrier entry of a downlink RF configuration as a Gson-mapped record of an index,
 * a modulation string and four other numeric metrics; it is the element type of the CA list in
 * DataMetricsDownlinkRFConfigurationEntryData. Because it extends BaseEventData, each item carries
 * its own imeisvSvn slot, and its equals and hashCode include the superclass result as well as the
 * six local fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsDownlinkRFConfigurationCaItem
    extends BaseEventData
{
    /**
     * Stored as given; nothing here checks it against the item's position in its parent list or
     * against other items' indexes.
     */
    @Expose
    @SerializedName("index")
    public long index;
    @Expose
    @SerializedName("PRB")
    public long prb;
    /**
     * Kept as free text: null and empty strings are both stored, and equals treats two nulls as
     * equal.
     */
    @Expose
    @SerializedName("Modulation")
    public String modulation;
    /**
     * Primitive longs default to 0, so a key missing from the JSON reads back as 0.
     */
    @Expose
    @SerializedName("MCS")
    public long mcs;
    @Expose
    @SerializedName("TBS")
    public long tbs;
    @Expose
    @SerializedName("Layers")
    public long layers;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsDownlinkRFConfigurationCaItem() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsDownlinkRFConfigurationCaItem) == false) {
            return false;
        }
        DataMetricsDownlinkRFConfigurationCaItem rhs = ((DataMetricsDownlinkRFConfigurationCaItem) other);
        // The superclass result is folded in first, so two items with the same six metrics but
        // different imeisvSvn data can still be unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(index, rhs.index).append(prb, rhs.prb).append(modulation, rhs.modulation).append(mcs, rhs.mcs).append(tbs, rhs.tbs).append(layers, rhs.layers).isEquals();
    }

    public long getIndex() {
        return index;
    }

    public long getLayers() {
        return layers;
    }

    public long getMCS() {
        return mcs;
    }

    public String getModulation() {
        return modulation;
    }

    public long getPRB() {
        return prb;
    }

    public long getTBS() {
        return tbs;
    }

    @Override
    public int hashCode() {
        // Same fields in the same order as equals, which keeps equal items hashing alike inside
        // the parent's list hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(index).append(prb).append(modulation).append(mcs).append(tbs).append(layers).toHashCode();
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setLayers(long layers) {
        this.layers = layers;
    }

    public void setMCS(long mcs) {
        this.mcs = mcs;
    }

    public void setModulation(String modulation) {
        this.modulation = modulation;
    }

    public void setPRB(long prb) {
        this.prb = prb;
    }

    public void setTBS(long tbs) {
        this.tbs = tbs;
    }
    
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Each with* method sets one field and returns this, e.g. new
     * DataMetricsDownlinkRFConfigurationCaItem().withIndex(0).withLayers(2).
     */
    public DataMetricsDownlinkRFConfigurationCaItem withIndex(long index) {
        this.index = index;
        return this;
    }

    public DataMetricsDownlinkRFConfigurationCaItem withLayers(long layers) {
        this.layers = layers;
        return this;
    }

    public DataMetricsDownlinkRFConfigurationCaItem withMCS(long mcs) {
        this.mcs = mcs;
        return this;
    }

    public DataMetricsDownlinkRFConfigurationCaItem withModulation(String modulation) {
        this.modulation = modulation;
        return this;
    }

    public DataMetricsDownlinkRFConfigurationCaItem withPRB(long prb) {
        this.prb = prb;
        return this;
    }

    public DataMetricsDownlinkRFConfigurationCaItem withTBS(long tbs) {
        this.tbs = tbs;
        return this;
    }


    /**
     * Narrows the return type so a chain started with withImeisvSvn can keep calling this class's
     * with* methods.
     */
    @Override
    public DataMetricsDownlinkRFConfigurationCaItem withImeisvSvn(String imeisvSvnString) {
    	super.withImeisvSvn(imeisvSvnString);
    	return this;
    }

	
	/**
	 * Java runs super(imeisvSvn) first; the remaining arguments are copied straight into the
	 * fields with no range checks.
	 */
	public DataMetricsDownlinkRFConfigurationCaItem(long index, long prb, String modulation, long mcs, long tbs, long layers,String imeisvSvn) {
		super(imeisvSvn);
        this.index = index;
        this.prb = prb;
        this.modulation = modulation;
        this.mcs = mcs;
        this.tbs = tbs;
        this.layers = layers;
    }

}
