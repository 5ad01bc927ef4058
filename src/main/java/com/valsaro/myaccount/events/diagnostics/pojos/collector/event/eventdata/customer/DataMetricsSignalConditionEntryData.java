/*
 * Holds one radio signal-condition sample: a timestamp, seven numeric readings including RSSI,
 * RSRP, RSRQ and SINR, and a list of extended items, all mapped by Gson to JSON keys. It is filled
 * either through the no-argument constructor with setters or chained with* calls, or through the
 * full constructor, which passes the IMEISV string up to BaseEventData. equals and hashCode both
 * start from the base-class result and then cover all nine declared fields in one shared order.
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

public class DataMetricsSignalConditionEntryData extends BaseEventData
{
	@Expose
	@SerializedName("RSSI")
	public long rSSI;
	@Expose
	@SerializedName("RSRP")
	public long rSRP;
	@Expose
	@SerializedName("timestamp")
	public String timestamp;
	@Expose
	@SerializedName("LTE UL headroom")
	public long lTEULHeadroom;
	@Expose
	@SerializedName("RSRQ")
	public long rSRQ;
	/**
	 * A numeric code here, unlike the string NetworkType in
	 * DataMetricsUplinkRFConfigurationEntryData. A missing key leaves 0.
	 */
	@Expose
	@SerializedName("NetworkType")
	public long networkType;
	@Expose
	@SerializedName("SINR")
	public long sInr;
	@Expose
	@SerializedName("RACH Power")
	public long rACHPower;
	/**
	 * Starts empty, so a sample built without extended data still holds a list. The setter,
	 * with-method and constructor store whatever list they are given.
	 */
	@Expose
	@SerializedName("extended")
	public List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public DataMetricsSignalConditionEntryData()
	{
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this) 
		{
			return true;
		}

		if (!(o instanceof DataMetricsSignalConditionEntryData)) 
		{
			return false;
		}
		
		DataMetricsSignalConditionEntryData rhs = ((DataMetricsSignalConditionEntryData) o);
		
		// After the base result, compares the network type, the signal readings, RACH power,
		// headroom and the extended list. For example, two samples equal in every reading except
		// RSRP -95 against -96 compare unequal.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(this.timestamp, rhs.timestamp)
				.append(this.networkType, rhs.networkType).append(this.rSRP, rhs.rSRP).append(this.rSRQ, rhs.rSRQ)
				.append(this.sInr, rhs.sInr).append(this.rSSI, rhs.rSSI).append(this.rACHPower, rhs.rACHPower)
				.append(this.lTEULHeadroom, rhs.lTEULHeadroom).append(this.extended, rhs.extended)
				.isEquals();
	}

	/**
	 * Returns the live list rather than a copy, so changes made through it alter this sample's
	 * equality and hash.
	 */
	public List<DataMetricsExtendedItem> getExtended()
	{
		return extended;
	}

	public long getLTEULHeadroom()
	{
		return lTEULHeadroom;
	}

	public long getNetworkType()
	{
		return networkType;
	}

	public long getRACHPower()
	{
		return rACHPower;
	}

	public long getRSRP()
	{
		return rSRP;
	}

	public long getRSRQ()
	{
		return rSRQ;
	}

	public long getRSSI()
	{
		return rSSI;
	}

	/**
	 * getSINR and setSINR/withSINR work on the field sInr; the JSON key stays SINR through the
	 * annotation.
	 */
	public long getSINR()
	{
		return sInr;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same fields that equals compares, so samples that compare equal always
		// produce the same hash.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(rSRP)
				.append(rSRQ).append(sInr).append(rSSI).append(rACHPower).append(lTEULHeadroom).append(extended)
				.toHashCode();
	}

	public void setExtended(List<DataMetricsExtendedItem> extended)
	{
		this.extended = extended;
	}

	public void setLTEULHeadroom(long lTEULHeadroom)
	{
		this.lTEULHeadroom = lTEULHeadroom;
	}

	public void setNetworkType(long networkType)
	{
		this.networkType = networkType;
	}

	public void setRACHPower(long rACHPower)
	{
		this.rACHPower = rACHPower;
	}

	public void setRSRP(long rSRP)
	{
		this.rSRP = rSRP;
	}

	public void setRSRQ(long rSRQ)
	{
		this.rSRQ = rSRQ;
	}

	public void setRSSI(long rSSI)
	{
		this.rSSI = rSSI;
	}

	public void setSINR(long sInr)
	{
		this.sInr = sInr;
	}

	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}

	@Override
	public String toString()
	{
		// Built by reflection, so every field, including new ones, is printed without edits here.
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Each with* method assigns one field and returns this, so a sample can be built in one
	 * chained expression.
	 */
	public DataMetricsSignalConditionEntryData withExtended(List<DataMetricsExtendedItem> extended)
	{
		this.extended = extended;
		return this;
	}

	public DataMetricsSignalConditionEntryData withLTEULHeadroom(long lTEULHeadroom)
	{
		this.lTEULHeadroom = lTEULHeadroom;
		return this;
	}

	public DataMetricsSignalConditionEntryData withNetworkType(long networkType)
	{
		this.networkType = networkType;
		return this;
	}

	public DataMetricsSignalConditionEntryData withRACHPower(long rACHPower)
	{
		this.rACHPower = rACHPower;
		return this;
	}

	public DataMetricsSignalConditionEntryData withRSRP(long rSRP)
	{
		this.rSRP = rSRP;
		return this;
	}

	public DataMetricsSignalConditionEntryData withRSRQ(long rSRQ)
	{
		this.rSRQ = rSRQ;
		return this;
	}

	public DataMetricsSignalConditionEntryData withRSSI(long rSSI)
	{
		this.rSSI = rSSI;
		return this;
	}

	public DataMetricsSignalConditionEntryData withSINR(long sInr)
	{
		this.sInr = sInr;
		return this;
	}

	public DataMetricsSignalConditionEntryData withTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
		return this;
	}
	
	/**
	 * Returns this class's type rather than the base type, so a chain can go on to this class's
	 * own with* methods.
	 */
	@Override
	public DataMetricsSignalConditionEntryData withImeisvSvn(String imeisvSvn)
	{
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

	/**
	 * @param timestamp
	 * @param networkType
	 * @param rSRP
	 * @param rSRQ
	 * @param sInr
	 * @param rSSI
	 * @param rACHPower
	 * @param lTEULHeadroom
	 * @param extended
	 * @param imeisvSvn
	 */
	public DataMetricsSignalConditionEntryData(String timestamp, long networkType, long rSRP, long rSRQ, long sInr,
			long rSSI, long rACHPower, long lTEULHeadroom, List<DataMetricsExtendedItem> extended, String imeisvSvn)
	{
		// Seven long parameters in a row, in an order unlike the field declarations, mean a
		// swapped argument compiles without complaint. Call sites must follow this parameter list
		// exactly.
		super(imeisvSvn);
		this.timestamp = timestamp;
		this.networkType = networkType;
		this.rSRP = rSRP;
		this.rSRQ = rSRQ;
		this.sInr = sInr;
		this.rSSI = rSSI;
		this.rACHPower = rACHPower;
		this.lTEULHeadroom = lTEULHeadroom;
		this.extended = extended;
	}
}
