/*
 * Holds one downlink carrier information sample: a timestamp, a network type, a channel count and
 * a list of per-carrier items, each mapped by Gson to the JSON key in its @SerializedName. The
 * imeisvSvn value lives in BaseEventData and is set through the full constructor or withImeisvSvn.
 * equals and hashCode combine the superclass result with the same four fields in the same order.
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

public class DataMetricsDownlinkCarrierInfoEntryData
    extends BaseEventData
{


    /**
     * 下行载波聚合信息采样时间
     * 
     */
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    @Expose
    @SerializedName("NetworkType")
    public long networkType;
    /**
     * Stored apart from caItems; nothing here keeps it equal to caItems.size(), so a count of 3
     * with two list entries is accepted as it stands.
     */
    @Expose
    @SerializedName("NumberAggregatedChannel")
    public long numberAggregatedChannel;
    /**
     * Defaults to an empty list; setCA, withCA and the full constructor store the given reference
     * directly, null included.
     */
    @Expose
    @SerializedName("CA")
    public List<DataMetricsCarrierInfoCaItem> caItems = new ArrayList<DataMetricsCarrierInfoCaItem>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsDownlinkCarrierInfoEntryData() {
    }

    @Override   
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here too.
        if ((other instanceof DataMetricsDownlinkCarrierInfoEntryData) == false) {
            return false;
        }
        DataMetricsDownlinkCarrierInfoEntryData rhs = ((DataMetricsDownlinkCarrierInfoEntryData) other);
        // The list compares element by element in order, so the same items in a different order
        // make two objects unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(timestamp, rhs.timestamp).append(networkType, rhs.networkType).append(numberAggregatedChannel, rhs.numberAggregatedChannel).append(caItems, rhs.caItems).isEquals();
    }

    /**
     * Returns the live list, so changes made through it alter equals and hashCode results.
     */
    public List<DataMetricsCarrierInfoCaItem> getCA() {
        return caItems;
    }

    public long getNetworkType() {
        return networkType;
    }

    public long getNumberAggregatedChannel() {
        return numberAggregatedChannel;
    }

    /**
     * 下行载波聚合信息采样时间
     * 
     */
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        // Uses the same fields in the same order as equals, so equal objects share a hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(numberAggregatedChannel).append(caItems).toHashCode();
    }

    public void setCA(List<DataMetricsCarrierInfoCaItem> caItems) {
        this.caItems = caItems;
    }

    public void setNetworkType(long networkType) {
        this.networkType = networkType;
    }

    public void setNumberAggregatedChannel(long numberAggregatedChannel) {
        this.numberAggregatedChannel = numberAggregatedChannel;
    }

    /**
     * 下行载波聚合信息采样时间
     * 
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public DataMetricsDownlinkCarrierInfoEntryData withCA(List<DataMetricsCarrierInfoCaItem> caItems) {
        this.caItems = caItems;
        return this;
    }

    public DataMetricsDownlinkCarrierInfoEntryData withNetworkType(long networkType) {
        this.networkType = networkType;
        return this;
    }

    public DataMetricsDownlinkCarrierInfoEntryData withNumberAggregatedChannel(long numberAggregatedChannel) {
        this.numberAggregatedChannel = numberAggregatedChannel;
        return this;
    }

    /**
     * 下行载波聚合信息采样时间
     * 
     */
    public DataMetricsDownlinkCarrierInfoEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }


    /**
     * Calls the superclass to store the value, then returns this typed as the subclass so chained
     * with* calls keep access to this class's methods.
     */
    @Override
    public DataMetricsDownlinkCarrierInfoEntryData withImeisvSvn(String imeisvSvnString) {
    	super.withImeisvSvn(imeisvSvnString);
    	return this;
    }

	
	/**
	 * super(imeisvSvn) runs before the field assignments; a null caItems is stored as given rather
	 * than replaced with an empty list.
	 */
	public DataMetricsDownlinkCarrierInfoEntryData(String timestamp, long networkType, long numberAggregatedChannel, List<DataMetricsCarrierInfoCaItem> caItems,String imeisvSvn) {
		super(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.numberAggregatedChannel = numberAggregatedChannel;
        this.caItems = caItems;
    }

}
