package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class DataMetricsNetworkIdentityCaItem.
 *
 */
public class DataMetricsNetworkIdentityCaItem extends
		BaseEventData {

	/** The index. */
	@Expose
	@SerializedName("index")
	private Long index;
	/** The location_id. */
	@Expose
	@SerializedName("location_id")
	private String locationId;
	/** The cell_id. */
	@Expose
	@SerializedName("cell_id")
	private String cellId;
	/** The pci. */
	@Expose
	@SerializedName("PCI")
	private String pCI;

	/**
	 * Instantiates a new data metrics network identity ca item.
	 */
	public DataMetricsNetworkIdentityCaItem() {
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
		if (!(other instanceof DataMetricsNetworkIdentityCaItem)) {
			return false;
		}
		DataMetricsNetworkIdentityCaItem rhs = ((DataMetricsNetworkIdentityCaItem) other);
		// The identifiers are compared as exact, case-sensitive Strings, so "007" and "7" are
		// different PCI values and leading zeros matter. index is compared with Long.equals.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(index, rhs.index).append(locationId, rhs.locationId)
				.append(cellId, rhs.cellId).append(pCI, rhs.pCI).isEquals();
	}

	/**
	 * Gets the cell_id.
	 * 
	 * @return the cell_id
	 */
	public String getCellId() {
		return cellId;
	}

	/**
	 * Gets the index.
	 * 
	 * @return the index
	 */
	public Long getIndex() {
		return index;
	}

	/**
	 * Gets the location_id.
	 * 
	 * @return the location_id
	 */
	public String getLocationId() {
		return locationId;
	}

	/**
	 * Gets the pCI.
	 * 
	 * @return the pCI
	 */
	public String getPCI() {
		return pCI;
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
		// This hashes the same four fields as equals plus the super part. Changing any of them
		// after insertion into a hashed collection makes the item unreachable there.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(index).append(locationId).append(cellId).append(pCI)
				.toHashCode();
	}

	/**
	 * Sets the cell_id.
	 * 
	 * @param cellId
	 *            the cell_id to set
	 */
	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	/**
	 * Sets the index.
	 * 
	 * @param index
	 *            the index to set
	 */
	public void setIndex(Long index) {
		this.index = index;
	}

	/**
	 * Sets the location_id.
	 * 
	 * @param locationId
	 *            the location_id to set
	 */
	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	/**
	 * Sets the pCI.
	 * 
	 * @param pCI
	 *            the pCI to set
	 */
	public void setPCI(String pCI) {
		this.pCI = pCI;
	}

	/**
	 * Instantiates a new data metrics network identity ca item.
	 * 
	 * @param index
	 *            the index
	 * @param locationId
	 *            the location_id
	 * @param cellId
	 *            the cell_id
	 * @param pCI
	 *            the pCI
	 */
	public DataMetricsNetworkIdentityCaItem(Long index, String locationId, String cellId, String pCI, String imeiSvn) {
		super();
		// The imeiSvn argument goes to the inherited setter. The identifiers are stored exactly as
		// passed, with no trimming or padding.
		setImeisvSvn(imeiSvn);
		this.index = index;
		this.locationId = locationId;
		this.cellId = cellId;
		this.pCI = pCI;
	}

}
