package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One carrier entry, extending BaseEventData, so each item carries its own imeisvSvn. All four
 * values are primitive longs, so a key absent from the JSON reads as 0, the same as a real index
 * or band number of 0.
 */
public class DataMetricsCarrierInfoCaItem
    extends BaseEventData
{

    /**
     * The index is the ID to distinguish each carrier
     * 
     */
    @SerializedName("index")
    @Expose
    public long index;
    /**
     * The EARFCN is the LTE frequency
     * 
     */
    @SerializedName("EARFCN")
    @Expose
    public long earfcn;
    /**
     * The bandwidth of this carrier
     * 
     */
    @SerializedName("BandWidth")
    @Expose
    public long bandWidth;
    /**
     * The band number of this carrier
     * 
     */
    @SerializedName("bandNumber")
    @Expose
    public long bandNumber;

    /**
     * The index is the ID to distinguish each carrier
     * 
     * @return
     *     The index
     */
    public long getIndex() {
        return index;
    }

    /**
     * The index is the ID to distinguish each carrier
     * 
     * @param index
     *     The index
     */
    public void setIndex(long index) {
        this.index = index;
    }

    public DataMetricsCarrierInfoCaItem withIndex(long index) {
        this.index = index;
        return this;
    }

    /**
     * The EARFCN is the LTE frequency
     * 
     * @return
     *     The EARFCN
     */
    public long getEARFCN() {
        return earfcn;
    }

    /**
     * The EARFCN is the LTE frequency
     * 
     * @param earfcn
     *     The EARFCN
     */
    public void setEARFCN(long earfcn) {
        this.earfcn = earfcn;
    }

    public DataMetricsCarrierInfoCaItem withEARFCN(long earfcn) {
        this.earfcn = earfcn;
        return this;
    }

    /**
     * The bandwidth of this carrier
     * 
     * @return
     *     The BandWidth
     */
    public long getBandWidth() {
        return bandWidth;
    }

    /**
     * The bandwidth of this carrier
     * 
     * @param bandWidth
     *     The BandWidth
     */
    public void setBandWidth(long bandWidth) {
        this.bandWidth = bandWidth;
    }

    public DataMetricsCarrierInfoCaItem withBandWidth(long bandWidth) {
        this.bandWidth = bandWidth;
        return this;
    }

    /**
     * The band number of this carrier
     * 
     * @return
     *     The bandNumber
     */
    public long getBandNumber() {
        return bandNumber;
    }

    /**
     * The band number of this carrier
     * 
     * @param bandNumber
     *     The bandNumber
     */
    public void setBandNumber(long bandNumber) {
        this.bandNumber = bandNumber;
    }

    public DataMetricsCarrierInfoCaItem withBandNumber(long bandNumber) {
        this.bandNumber = bandNumber;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same order as equals. The longs are hashed by value, and
        // the base hash comes first.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(index).append(earfcn).append(bandWidth).append(bandNumber).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsCarrierInfoCaItem) == false) {
            return false;
        }
        DataMetricsCarrierInfoCaItem rhs = ((DataMetricsCarrierInfoCaItem) other);
        // index is compared like any other field, so equality is not keyed on index alone. Two
        // items with index 1 but different EARFCN values are unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(index, rhs.index).append(earfcn, rhs.earfcn).append(bandWidth, rhs.bandWidth).append(bandNumber, rhs.bandNumber).isEquals();
    }

    public DataMetricsCarrierInfoCaItem() {
    }

    /**
     * Four long parameters in a row (index, earfcn, bandWidth, bandNumber), so swapped arguments
     * compile without error.
     */
    public DataMetricsCarrierInfoCaItem(long index, long earfcn, long bandWidth, long bandNumber, String imeisvSvn) {
    	super(imeisvSvn);
        this.index = index;
        this.earfcn = earfcn;
        this.bandWidth = bandWidth;
        this.bandNumber = bandNumber;
    }
    /**
     * Returns this typed as DataMetricsCarrierInfoCaItem, so this class's with-methods can follow
     * in a chain.
     */
    @Override
    public DataMetricsCarrierInfoCaItem withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
