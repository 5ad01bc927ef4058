/*
 * Holds one downlink RF configuration sample: a timestamp, a network type and the list of
 * per-carrier DataMetricsDownlinkRFConfigurationCaItem entries, all mapped by Gson to the JSON
 * keys in their @SerializedName. It extends BaseEventData, takes imeisvSvn through the full
 * constructor or withImeisvSvn, and bases equals and hashCode on the superclass result plus the
 * three local fields.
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

public class DataMetricsDownlinkRFConfigurationEntryData
    extends BaseEventData
{
    /**
     * timestamp
     * 
     */
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    /**
     * Unlike the long networkType in the other entry classes, this one is a String, so equals
     * compares it as text, and "3" and "03" count as different.
     */
    @Expose
    @SerializedName("NetworkType")
    public String networkType;
    /**
     * Defaults to an empty list; setCA, withCA and the full constructor store the given reference
     * directly, so the caller's later edits show up here.
     */
    @Expose
    @SerializedName("CA")
    public List<DataMetricsDownlinkRFConfigurationCaItem> caItems = new ArrayList<DataMetricsDownlinkRFConfigurationCaItem>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsDownlinkRFConfigurationEntryData() {
    }

    @Override    
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsDownlinkRFConfigurationEntryData) == false) {
            return false;
        }
        DataMetricsDownlinkRFConfigurationEntryData rhs = ((DataMetricsDownlinkRFConfigurationEntryData) other);
        // Each CaItem is compared with its own equals, which also includes its BaseEventData part,
        // and the list order must match.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(timestamp, rhs.timestamp).append(networkType, rhs.networkType).append(caItems, rhs.caItems).isEquals();
    }

    /**
     * Returns the live list; changing it alters this object's equals and hashCode results.
     */
    public List<DataMetricsDownlinkRFConfigurationCaItem> getCA() {
        return caItems;
    }

    public String getNetworkType() {
        return networkType;
    }

    /**
     * timestamp
     * 
     */
    public String getTimestamp() {
        return timestamp;
    }

    @Override    
    public int hashCode() {
        // Same fields in the same order as equals, so equal objects always produce the same hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(caItems).toHashCode();
    }

    public void setCA(List<DataMetricsDownlinkRFConfigurationCaItem> caItems) {
        this.caItems = caItems;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * timestamp
     * 
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public DataMetricsDownlinkRFConfigurationEntryData withCA(List<DataMetricsDownlinkRFConfigurationCaItem> caItems) {
        this.caItems = caItems;
        return this;
    }

    public DataMetricsDownlinkRFConfigurationEntryData withNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    /**
     * timestamp
     * 
     */
    public DataMetricsDownlinkRFConfigurationEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }


    /**
     * Stores the value through the superclass and returns this typed as this class so chained
     * with* calls keep working.
     */
    @Override
    public DataMetricsDownlinkRFConfigurationEntryData withImeisvSvn(String imeisvSvnString) {
    	super.withImeisvSvn(imeisvSvnString);
    	return this;
    }

	
	/**
	 * super(imeisvSvn) runs before the assignments; a null caItems is kept as null rather than
	 * replaced with an empty list.
	 */
	public DataMetricsDownlinkRFConfigurationEntryData(String timestamp, String networkType, List<DataMetricsDownlinkRFConfigurationCaItem> caItems,String imeisvSvn) {
		super(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.caItems = caItems;
    }
}
