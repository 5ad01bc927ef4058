package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class DataMetricsDownlinkRFConfigurationEntryData.
 * 
 */
public class DataMetricsDownlinkRFConfigurationEntryData extends
		BaseEventData {

	/** The ca. */
	@Expose
	@SerializedName("CA")
	private List<DataMetricsDownlinkRFConfigurationCaItem> cA = new ArrayList<DataMetricsDownlinkRFConfigurationCaItem>();
	
	/** The timestamp. */
	@Expose
	@SerializedName("timestamp")
	private String timestamp;
	
	/** The network type. */
	@Expose
	@SerializedName("NetworkType")
	private String networkType;
	
	/**
	 * Instantiates a new data metrics downlink rf configuration entry data.
	 */
	public DataMetricsDownlinkRFConfigurationEntryData() {
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see 
	 * com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata
	 * .BaseEventData#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// This is false for null and for unrelated types, and true for subclasses.
		if (!(other instanceof DataMetricsDownlinkRFConfigurationEntryData)) {
			return false;
		}
		DataMetricsDownlinkRFConfigurationEntryData rhs = ((DataMetricsDownlinkRFConfigurationEntryData) other);
		// cA is compared with List.equals, which needs the same size and equal elements in the
		// same order. The same items in a different order make two entries unequal. An empty list
		// and a null list are also unequal.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(timestamp, rhs.timestamp)
				.append(networkType, rhs.networkType).append(cA, rhs.cA)
				.isEquals();
	}

	/**
	 * Gets the ca.
	 * 
	 * @return the ca
	 */
	public List<DataMetricsDownlinkRFConfigurationCaItem> getCA() {
		// This returns the stored list itself, not a copy. Adding or removing items through it
		// changes this object's equals and hashCode.
		return cA;
	}

	/**
	 * Gets the network type.
	 * 
	 * @return the network type
	 */
	public String getNetworkType() {
		return networkType;
	}

	/**
	 * Gets the timestamp.
	 * 
	 * @return the timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata
	 * .BaseEventData#hashCode()
	 */
	@Override
	public int hashCode() {
		// List.hashCode depends on element order, which keeps it consistent with the
		// order-sensitive equals above.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(timestamp).append(networkType).append(cA).toHashCode();
	}

	/**
	 * Sets the ca.
	 * 
	 * @param cA
	 *            the ca to set
	 */
	public void setCA(List<DataMetricsDownlinkRFConfigurationCaItem> cA) {
		// The caller's list is stored by reference, so later changes to it show up here. Null is
		// accepted and replaces the empty list the field starts with.
		this.cA = cA;
	}

	/**
	 * Sets the network type.
	 * 
	 * @param networkType
	 *            the network type to set
	 */
	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	/**
	 * Sets the timestamp.
	 * 
	 * @param timestamp
	 *            the timestamp to set
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Instantiates a new data metrics downlink rf configuration entry data.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @param networkType
	 *            the network type
	 * @param cA
	 *            the ca
	 */
	public DataMetricsDownlinkRFConfigurationEntryData(String timestamp, String networkType, List<DataMetricsDownlinkRFConfigurationCaItem> cA, String imeiSvn) {
		super();
		setImeisvSvn(imeiSvn);
		this.timestamp = timestamp;
		this.networkType = networkType;
		// cA is kept by reference here too and may be null. Only the no-argument constructor
		// guarantees a non-null empty list.
		this.cA = cA;
	}

}
