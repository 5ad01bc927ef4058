/*
 * Holds one uplink carrier snapshot: a timestamp, a numeric network type, a count of aggregated
 * channels and a list of per-carrier CA items, mapped by Gson to JSON keys. Instances are built
 * through the no-argument constructor with setters or with* chains, or through the full
 * constructor, which sends the IMEISV string to BaseEventData. equals and hashCode share the
 * base-class result plus these four fields.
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

public class DataMetricsUplinkCarrierInfoEntryData extends BaseEventData
{

	@Expose
	@SerializedName("timestamp")
	public String timestamp;
	/**
	 * The count is stored exactly as supplied and never compared with caItems.size(), so the two
	 * values can differ.
	 */
	@Expose
	@SerializedName("NumberAggregateChannel")
	public long numberAggregateChannel;
	/**
	 * The field name differs from the CA key and from getCA/setCA; only the annotation decides the
	 * JSON name. The list starts empty, so an instance whose JSON has no CA key still holds a
	 * list.
	 */
	@Expose
	@SerializedName("CA")
	public List<DataMetricsCarrierInfoCaItem> caItems = new ArrayList<DataMetricsCarrierInfoCaItem>();
	@Expose
	@SerializedName("NetworkType")
	public long networkType;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public DataMetricsUplinkCarrierInfoEntryData()
	{
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}

		if (!(o instanceof DataMetricsUplinkCarrierInfoEntryData))
		{
			return false;
		}

		DataMetricsUplinkCarrierInfoEntryData rhs = ((DataMetricsUplinkCarrierInfoEntryData) o);

		// The CA lists are compared in order, each DataMetricsCarrierInfoCaItem through its own
		// equals. The same items in a different order make the snapshots unequal.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(this.timestamp, rhs.timestamp)
				.append(this.networkType, rhs.networkType)
				.append(this.numberAggregateChannel, rhs.numberAggregateChannel).append(this.caItems, rhs.caItems)
				.isEquals();
	}

	/**
	 * Returns the stored list, not a copy, so edits through it change this object's equals and
	 * hashCode.
	 */
	public List<DataMetricsCarrierInfoCaItem> getCA()
	{
		return caItems;
	}

	public long getNetworkType()
	{
		return networkType;
	}

	public long getNumberAggregateChannel()
	{
		return numberAggregateChannel;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	@Override
	public int hashCode()
	{
		// Uses the same four fields as equals, which keeps hashing consistent with equality.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType)
				.append(numberAggregateChannel).append(caItems).toHashCode();
	}

	public void setCA(List<DataMetricsCarrierInfoCaItem> caItems)
	{
		this.caItems = caItems;
	}

	public void setNetworkType(long networkType)
	{
		this.networkType = networkType;
	}

	public void setNumberAggregateChannel(long numberAggregateChannel)
	{
		this.numberAggregateChannel = numberAggregateChannel;
	}

	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}

	@Override
	public String toString()
	{
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Sets the CA list and returns this for chaining; the given list is kept as is.
	 */
	public DataMetricsUplinkCarrierInfoEntryData withCA(List<DataMetricsCarrierInfoCaItem> caItems)
	{
		this.caItems = caItems;
		return this;
	}

	public DataMetricsUplinkCarrierInfoEntryData withNetworkType(long networkType)
	{
		this.networkType = networkType;
		return this;
	}

	public DataMetricsUplinkCarrierInfoEntryData withNumberAggregateChannel(long numberAggregateChannel)
	{
		this.numberAggregateChannel = numberAggregateChannel;
		return this;
	}

	public DataMetricsUplinkCarrierInfoEntryData withTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
		return this;
	}

	/**
	 * Narrows the return type so IMEISV can be set in the middle of a chain of this class's with*
	 * calls.
	 */
	@Override
	public DataMetricsUplinkCarrierInfoEntryData withImeisvSvn(String imeisvSvn)
	{
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

	/**
	 * @param timestamp
	 * @param networkType
	 * @param numberAggregateChannel
	 * @param caItems
	 * @param imeisvSvn
	 */
	public DataMetricsUplinkCarrierInfoEntryData(String timestamp, long networkType, long numberAggregateChannel,
			List<DataMetricsCarrierInfoCaItem> caItems, String imeisvSvn)
	{
		// networkType and numberAggregateChannel are adjacent longs, so swapping them at a call
		// site compiles without error.
		super(imeisvSvn);
		this.timestamp = timestamp;
		this.networkType = networkType;
		this.numberAggregateChannel = numberAggregateChannel;
		this.caItems = caItems;
	}
}
