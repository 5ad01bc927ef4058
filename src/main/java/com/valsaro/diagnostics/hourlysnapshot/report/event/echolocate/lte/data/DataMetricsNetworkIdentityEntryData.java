package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class DataMetricsNetworkIdentityEntryData.
 * 
 */
public class DataMetricsNetworkIdentityEntryData extends BaseEventData {

	/** The ca. */
	@Expose
	@SerializedName("CA")
	private List<DataMetricsNetworkIdentityCaItem> cA = new ArrayList<DataMetricsNetworkIdentityCaItem>();
	
	/** The extended. */
	@Expose
	@SerializedName("extended")
	private List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();
	
	/** The timestamp. */
	@Expose
	@SerializedName("timestamp")
	private String timestamp;
	
	/** The network type. */
	@Expose
	@SerializedName("NetworkType")
	private Long networkType;
	
	/** The mcc. */
	@Expose
	@SerializedName("mcc")
	private String mcc;
	
	/** The mnc. */
	@Expose
	@SerializedName("mnc")
	private String mnc;
	
	/** The tac. */
	@Expose
	@SerializedName("tac")
	private String tac;
	
	/**
	 * Instantiates a new data metrics network identity entry data.
	 */
	public DataMetricsNetworkIdentityEntryData() {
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
		// This is false for null and for unrelated types.
		if (!(other instanceof DataMetricsNetworkIdentityEntryData)) {
			return false;
		}
		DataMetricsNetworkIdentityEntryData rhs = ((DataMetricsNetworkIdentityEntryData) other);
		// cA and extended are compared with List.equals, so element order matters and an empty
		// list is not equal to null. networkType is a Long here and is compared by value. mcc, mnc
		// and tac are exact String comparisons, where leading zeros count.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(timestamp, rhs.timestamp)
				.append(networkType, rhs.networkType).append(mcc, rhs.mcc)
				.append(mnc, rhs.mnc).append(tac, rhs.tac).append(cA, rhs.cA)
				.append(extended, rhs.extended).isEquals();
	}

	/**
	 * Gets the ca.
	 * 
	 * @return the ca
	 */
	public List<DataMetricsNetworkIdentityCaItem> getCA() {
		// This returns the stored list, not a copy. Changes made through it alter this object's
		// equals and hashCode.
		return cA;
	}

	/**
	 * Gets the extended.
	 * 
	 * @return the extended
	 */
	public List<DataMetricsExtendedItem> getExtended() {
		// This returns the stored list, so the same rule applies as for getCA.
		return extended;
	}

	/**
	 * Gets the mcc.
	 * 
	 * @return the mcc
	 */
	public String getMcc() {
		return mcc;
	}

	/**
	 * Gets the mnc.
	 * 
	 * @return the mnc
	 */
	public String getMnc() {
		return mnc;
	}

	/**
	 * Gets the network type.
	 * 
	 * @return the network type
	 */
	public Long getNetworkType() {
		return networkType;
	}

	/**
	 * Gets the tac.
	 * 
	 * @return the tac
	 */
	public String getTac() {
		return tac;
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
		// The list hashes depend on element order, which matches the order-sensitive equals.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(timestamp).append(networkType).append(mcc).append(mnc)
				.append(tac).append(cA).append(extended).toHashCode();
	}

	/**
	 * Sets the ca.
	 * 
	 * @param cA
	 *            the ca to set
	 */
	public void setCA(List<DataMetricsNetworkIdentityCaItem> cA) {
		// The list is stored by reference and null is accepted. That replaces the empty list the
		// field starts with.
		this.cA = cA;
	}

	/**
	 * Sets the extended.
	 * 
	 * @param extended
	 *            the extended to set
	 */
	public void setExtended(List<DataMetricsExtendedItem> extended) {
		this.extended = extended;
	}

	/**
	 * Sets the mcc.
	 * 
	 * @param mcc
	 *            the mcc to set
	 */
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	/**
	 * Sets the mnc.
	 * 
	 * @param mnc
	 *            the mnc to set
	 */
	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	/**
	 * Sets the network type.
	 * 
	 * @param networkType
	 *            the network type to set
	 */
	public void setNetworkType(Long networkType) {
		// The setter accepts null, although the full constructor can never leave networkType null.
		this.networkType = networkType;
	}

	/**
	 * Sets the tac.
	 * 
	 * @param tac
	 *            the tac to set
	 */
	public void setTac(String tac) {
		this.tac = tac;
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
	 * Instantiates a new data metrics network identity entry data.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @param networkType
	 *            the network type
	 * @param mcc
	 *            the mcc
	 * @param mnc
	 *            the mnc
	 * @param tac
	 *            the tac
	 * @param cA
	 *            the ca
	 * @param extended
	 *            the extended
	 */
	public DataMetricsNetworkIdentityEntryData(String timestamp, long networkType, String mcc, String mnc, String tac,
			List<DataMetricsNetworkIdentityCaItem> cA,
			List<DataMetricsExtendedItem> extended, String imeiSvn) {
		super();
		setImeisvSvn(imeiSvn);
		this.timestamp = timestamp;
		// The constructor takes a primitive long, which is boxed here, so networkType is never
		// null after it runs. A caller passing a null Long gets a NullPointerException from
		// unboxing before the constructor body runs.
		this.networkType = networkType;
		this.mcc = mcc;
		this.mnc = mnc;
		this.tac = tac;
		// Both lists are kept by reference and may be null.
		this.cA = cA;
		this.extended = extended;
	}

}
