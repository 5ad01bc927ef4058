/*
 * Holds one settings snapshot event: a timestamp, five numeric setting values and a list of
 * extended items, which Gson maps to and from JSON keys such as MOBILE_DATA_SETTINGS. Values come
 * in through the no-argument constructor plus setters or chained with* calls, or through the full
 * constructor, which also passes the IMEISV string to BaseEventData. equals and hashCode combine
 * the base-class result with the same seven fields, so equal instances also hash alike.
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

public class DataMetricsSettingsEntryData extends BaseEventData
{
	@Expose
	@SerializedName("MOBILE_DATA_SETTINGS")
	public long mobileDataSettings;
	@Expose
	@SerializedName("timestamp")
	public String timestamp;
	@Expose
	@SerializedName("WIFI_SETTING")
	public long wiFiSetting;
	@Expose
	@SerializedName("WIFI_CALLING_SETTING")
	public long wIFICallingSetting;
	/**
	 * Starts as an empty list, so an instance built by the no-argument constructor, or read from
	 * JSON with no extended key, still has a list. The setter, with-method and full constructor
	 * store the caller's list itself, and that list may be null.
	 */
	@Expose
	@SerializedName("extended")
	public List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();
	@Expose
	@SerializedName("NETWORK_MODE_SETTINGS")
	public long networkModeSettings;
	@Expose
	@SerializedName("VOLTE_SETTING")
	public long volTESetting;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public DataMetricsSettingsEntryData()
	{
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this) 
		{
			return true;
		}

		if (!(o instanceof DataMetricsSettingsEntryData)) 
		{
			return false;
		}
		
		DataMetricsSettingsEntryData rhs = ((DataMetricsSettingsEntryData) o);

		// EqualsBuilder compares the longs by value, and the timestamp and list with null-safe
		// equals. The list comparison depends on order, so two entries whose extended items match
		// but sit in a different order are unequal. Any field added to the class must be appended
		// here and in hashCode alike.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(this.timestamp, rhs.timestamp)
				.append(this.mobileDataSettings, rhs.mobileDataSettings)
				.append(this.networkModeSettings, rhs.networkModeSettings).append(this.wiFiSetting, rhs.wiFiSetting)
				.append(this.wIFICallingSetting, rhs.wIFICallingSetting)
				.append(this.volTESetting, rhs.volTESetting)
				.append(this.extended, rhs.extended)
				.isEquals();
	}
	
	/**
	 * Returns the stored list itself, so a caller who adds to it also changes this object's equals
	 * and hashCode results.
	 */
	public List<DataMetricsExtendedItem> getExtended()
	{
		return extended;
	}

	/**
	 * Getter and setter names follow the JSON key spelling while the fields use camel case. Gson
	 * reads the annotated fields directly, so these method names play no part in the JSON form.
	 */
	public long getMOBILEDATASETTINGS()
	{
		return mobileDataSettings;
	}

	public long getNETWORKMODESETTINGS()
	{
		return networkModeSettings;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public long getVOLTESETTING()
	{
		return volTESetting;
	}

	public long getWIFICALLINGSETTING()
	{
		return wIFICallingSetting;
	}

	public long getWIFISETTING()
	{
		return wiFiSetting;
	}

	@Override
	public int hashCode()
	{
		// Appends exactly the fields that equals compares, which keeps the equals/hashCode
		// contract. A field left out of either method would let equal objects hash differently, or
		// fold distinct ones together.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(mobileDataSettings)
				.append(networkModeSettings).append(wiFiSetting).append(wIFICallingSetting).append(volTESetting)
				.append(extended).toHashCode();
	}

	public void setExtended(List<DataMetricsExtendedItem> extended)
	{
		this.extended = extended;
	}

	public void setMOBILEDATASETTINGS(long mOBILEDATASETTINGS)
	{
		this.mobileDataSettings = mOBILEDATASETTINGS;
	}

	public void setNETWORKMODESETTINGS(long nETWORKMODESETTINGS)
	{
		this.networkModeSettings = nETWORKMODESETTINGS;
	}
	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}

	public void setVOLTESETTING(long vOLTESETTING)
	{
		this.volTESetting = vOLTESETTING;
	}

	public void setWIFICALLINGSETTING(long wIFICALLINGSETTING)
	{
		this.wIFICallingSetting = wIFICALLINGSETTING;
	}

	public void setWIFISETTING(long wIFISETTING)
	{
		this.wiFiSetting = wIFISETTING;
	}

	@Override
	public String toString()
	{
		// Reflection lists every field, so a new field shows up in the output without any change
		// here.
		return ToStringBuilder.reflectionToString(this); 
	}

	/**
	 * Each with* method sets one field and returns this, which lets a caller chain setup, for
	 * example new DataMetricsSettingsEntryData().withTimestamp(t).withWIFISETTING(1).
	 */
	public DataMetricsSettingsEntryData withExtended(List<DataMetricsExtendedItem> extended)
	{
		this.extended = extended;
		return this;
	}

	public DataMetricsSettingsEntryData withMOBILEDATASETTINGS(long mOBILEDATASETTINGS)
	{
		this.mobileDataSettings = mOBILEDATASETTINGS;
		return this;
	}

	public DataMetricsSettingsEntryData withNETWORKMODESETTINGS(long nETWORKMODESETTINGS)
	{
		this.networkModeSettings = nETWORKMODESETTINGS;
		return this;
	}
	public DataMetricsSettingsEntryData withTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
		return this;
	}

	public DataMetricsSettingsEntryData withVOLTESETTING(long vOLTESETTING)
	{
		this.volTESetting = vOLTESETTING;
		return this;
	}

	public DataMetricsSettingsEntryData withWIFICALLINGSETTING(long wIFICALLINGSETTING)
	{
		this.wIFICallingSetting = wIFICALLINGSETTING;
		return this;
	}

	public DataMetricsSettingsEntryData withWIFISETTING(long wIFISETTING)
	{
		this.wiFiSetting = wIFISETTING;
		return this;
	}
	
	/**
	 * Overridden only to narrow the return type, so a chain that sets the IMEISV value can keep
	 * calling this class's with* methods.
	 */
	@Override
	public DataMetricsSettingsEntryData withImeisvSvn(String imeisvSvn)
	{
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

	/**
	 * @param timestamp
	 * @param mOBILEDATASETTINGS
	 * @param nETWORKMODESETTINGS
	 * @param wIFISETTING
	 * @param wIFICALLINGSETTING
	 * @param vOLTESETTING
	 * @param extended
	 * @param imeisvSvn
	 */
	public DataMetricsSettingsEntryData(String timestamp, long mOBILEDATASETTINGS, long nETWORKMODESETTINGS,
			long wIFISETTING, long wIFICALLINGSETTING, long vOLTESETTING,
			List<DataMetricsExtendedItem> extended, String imeisvSvn)
	{
		// The five long parameters sit next to each other, so a call site that swaps two of them
		// still compiles. Their order here also differs from the order in which the fields are
		// declared.
		super(imeisvSvn);
		this.timestamp = timestamp;
		this.mobileDataSettings = mOBILEDATASETTINGS;
		this.networkModeSettings = nETWORKMODESETTINGS;
		this.wiFiSetting = wIFISETTING;
		this.wIFICallingSetting = wIFICALLINGSETTING;
		this.volTESetting = vOLTESETTING;
		this.extended = extended;
	}
}
