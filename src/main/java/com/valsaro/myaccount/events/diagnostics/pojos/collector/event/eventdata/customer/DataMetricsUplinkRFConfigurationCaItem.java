/*
 * Describes one carrier entry inside the CA list of DataMetricsUplinkRFConfigurationEntryData: an
 * index, four numeric values keyed RI, TBS, MCS and CQI, and two string values keyed PMI and
 * Modulation. Although it is a list item, it extends BaseEventData, and its full constructor takes
 * an IMEISV string for the base class. equals and hashCode combine the base-class result with all
 * seven fields, which is what lets the parent's list comparison match item by item.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsUplinkRFConfigurationCaItem extends BaseEventData{
	
	@Expose
	@SerializedName("RI")
	public long rI;
	@Expose
	@SerializedName("TBS")
	public long tBS;
	/**
	 * PMI and Modulation are kept as strings, so equals compares them as exact text, with null
	 * allowed on either side.
	 */
	@Expose
	@SerializedName("PMI")
	public String pMI;
	/**
	 * index is an ordinary field with no uniqueness or range check, so two items in one list may
	 * share an index.
	 */
	@Expose
	@SerializedName("index")
	public long index;
	@Expose
	@SerializedName("MCS")
	public long mCS;
	@Expose
	@SerializedName("Modulation")
	public String modulation;
	@Expose
	@SerializedName("CQI")
	public long cQI;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public DataMetricsUplinkRFConfigurationCaItem() {
	}

	

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if ((o instanceof DataMetricsUplinkRFConfigurationCaItem) == false) {
			return false;
		}
		DataMetricsUplinkRFConfigurationCaItem rhs = ((DataMetricsUplinkRFConfigurationCaItem) o);
		// index and rI are appended without this., which reads the same fields. A change in any
		// one of the seven fields, for example MCS 9 against 10, makes two items unequal, and so
		// makes the parent entries that hold them unequal too.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(index, rhs.index).append(rI, rhs.rI)
				.append(this.modulation, rhs.modulation).append(this.mCS, rhs.mCS).append(this.tBS, rhs.tBS)
				.append(this.cQI, rhs.cQI).append(this.pMI, rhs.pMI).isEquals();
	}

	public long getCQI() {
		return cQI;
	}

	public long getIndex() {
		return index;
	}

	public long getMCS() {
		return mCS;
	}

	public String getModulation() {
		return modulation;
	}

	public String getPMI() {
		return pMI;
	}

	public long getRI() {
		return rI;
	}

	public long getTBS() {
		return tBS;
	}

	@Override
	public int hashCode() {
		// Hashes the same seven fields as equals, so equal items share a hash and the parent
		// list's hash stays consistent.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(index).append(rI).append(modulation).append(mCS)
				.append(tBS).append(cQI).append(pMI).toHashCode();
	}

	public void setCQI(long cQI) {
		this.cQI = cQI;
	}

	public void setIndex(long index) {
		this.index = index;
	}

	public void setMCS(long mCS) {
		this.mCS = mCS;
	}

	public void setModulation(String modulation) {
		this.modulation = modulation;
	}

	public void setPMI(String pMI) {
		this.pMI = pMI;
	}

	public void setRI(long rI) {
		this.rI = rI;
	}

	public void setTBS(long tBS) {
		this.tBS = tBS;
	}

	@Override
	public String toString() {
		// Reflection prints every field, so added fields appear automatically.
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Each with* method sets one field and returns this, so an item can be built in a single
	 * chained expression.
	 */
	public DataMetricsUplinkRFConfigurationCaItem withCQI(long cQI) {
		this.cQI = cQI;
		return this;
	}

	public DataMetricsUplinkRFConfigurationCaItem withIndex(long index) {
		this.index = index;
		return this;
	}

	public DataMetricsUplinkRFConfigurationCaItem withMCS(long mCS) {
		this.mCS = mCS;
		return this;
	}

	public DataMetricsUplinkRFConfigurationCaItem withModulation(String modulation) {
		this.modulation = modulation;
		return this;
	}

	public DataMetricsUplinkRFConfigurationCaItem withPMI(String pMI) {
		this.pMI = pMI;
		return this;
	}

	public DataMetricsUplinkRFConfigurationCaItem withRI(long rI) {
		this.rI = rI;
		return this;
	}

	public DataMetricsUplinkRFConfigurationCaItem withTBS(long tBS) {
		this.tBS = tBS;
		return this;
	}

	/**
	 * @param index
	 * @param rI
	 * @param modulation
	 * @param mCS
	 * @param tBS
	 * @param cQI
	 * @param pMI
	 * @param imeisvSvn
	 */
	public DataMetricsUplinkRFConfigurationCaItem(long index, long rI, String modulation, long mCS, long tBS, long cQI,
			String pMI, String imeisvSvn) {
		// Five long parameters are interleaved with two Strings in an order that differs from the
		// field declarations. A swap between two longs, such as mCS and tBS, compiles silently.
		super(imeisvSvn);
		this.index = index;
		this.rI = rI;
		this.modulation = modulation;
		this.mCS = mCS;
		this.tBS = tBS;
		this.cQI = cQI;
		this.pMI = pMI;
	}


	/**
	 * Keeps the chain typed as this class after the IMEISV value is set.
	 */
	@Override
	public DataMetricsUplinkRFConfigurationCaItem withImeisvSvn(String imeisvSvn)
	{
		super.withImeisvSvn(imeisvSvn);
		return this;
	}
}
