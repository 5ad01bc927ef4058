/*
 * Holds one uplink RF configuration snapshot: a timestamp, a network type and a list of
 * DataMetricsUplinkRFConfigurationCaItem entries under the CA key, mapped by Gson to JSON. It is
 * filled through the no-argument constructor with setters or with* chains, or through the full
 * constructor, which passes the IMEISV string to BaseEventData. equals and hashCode cover the
 * base-class result plus these three fields.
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

public class DataMetricsUplinkRFConfigurationEntryData extends BaseEventData {

	@Expose
	@SerializedName("timestamp")
	public String timestamp;
	/**
	 * Stored as a String here, while the carrier-info and signal-condition classes store
	 * NetworkType as a long, so code that moves values between these classes has to convert them.
	 */
	@Expose
	@SerializedName("NetworkType")
	public String networkType;
	/**
	 * Starts empty, so JSON without a CA key still yields a list; the setter, with-method and
	 * constructor replace it with the caller's list.
	 */
	@Expose
	@SerializedName("CA")
	public List<DataMetricsUplinkRFConfigurationCaItem> caItems = new ArrayList<DataMetricsUplinkRFConfigurationCaItem>();

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public DataMetricsUplinkRFConfigurationEntryData() {
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if ((o instanceof DataMetricsUplinkRFConfigurationEntryData) == false) {
			return false;
		}
		DataMetricsUplinkRFConfigurationEntryData rhs = ((DataMetricsUplinkRFConfigurationEntryData) o);
		// The CA lists are compared element by element and in order, using each item's equals, so
		// a single differing field in any item makes the snapshots unequal.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(this.timestamp, rhs.timestamp)
				.append(this.networkType, rhs.networkType).append(this.caItems, rhs.caItems).isEquals();
	}

	/**
	 * Returns the live list, so changes made through it alter this snapshot's equality and hash.
	 */
	public List<DataMetricsUplinkRFConfigurationCaItem> getCA() {
		return caItems;
	}

	public String getNetworkType() {
		return networkType;
	}

	public String getTimestamp() {
		return timestamp;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, keeping the two methods in agreement.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(caItems)
				.toHashCode();
	}

	public void setCA(List<DataMetricsUplinkRFConfigurationCaItem> caItems) {
		this.caItems = caItems;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Stores the given list as is and returns this for chaining.
	 */
	public DataMetricsUplinkRFConfigurationEntryData withCA(List<DataMetricsUplinkRFConfigurationCaItem> caItems) {
		this.caItems = caItems;
		return this;
	}

	public DataMetricsUplinkRFConfigurationEntryData withNetworkType(String networkType) {
		this.networkType = networkType;
		return this;
	}

	public DataMetricsUplinkRFConfigurationEntryData withTimestamp(String timestamp) {
		this.timestamp = timestamp;
		return this;
	}

	/**
	 * @param timestamp
	 * @param networkType
	 * @param caItems
	 * @param imeisvSvn
	 */
	public DataMetricsUplinkRFConfigurationEntryData(String timestamp, String networkType,
			List<DataMetricsUplinkRFConfigurationCaItem> caItems, String imeisvSvn) {
		// Both the timestamp and networkType parameters are Strings, so passing them in the wrong
		// order still compiles.
		super(imeisvSvn);
		this.timestamp = timestamp;
		this.networkType = networkType;
		this.caItems = caItems;
	}

	/**
	 * Narrows the return type so the chain stays on this class after the IMEISV value is set.
	 */
	@Override
	public DataMetricsUplinkRFConfigurationEntryData withImeisvSvn(String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}
}
