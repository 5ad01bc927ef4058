package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class DataMetricsExtendedItem.
 * 
 */
public class DataMetricsExtendedItem extends
		BaseEventData {

	/** The type. */
	@Expose
	@SerializedName("type")
	private Long type;
	
	/** The index. */
	@Expose
	@SerializedName("index")
	private Long index;
	
	/** The value. */
	@Expose
	@SerializedName("value")
	private String value;
	
	/**
	 * Instantiates a new data metrics extended item.
	 */
	public DataMetricsExtendedItem() {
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
		if (!(other instanceof DataMetricsExtendedItem)) {
			return false;
		}
		DataMetricsExtendedItem rhs = ((DataMetricsExtendedItem) other);
		// Items match only when type, index and value all match. value is an exact String
		// comparison, so "1" and "1.0" differ, and null and "" differ.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(type, rhs.type).append(index, rhs.index)
				.append(value, rhs.value).isEquals();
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
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public Long getType() {
		return type;
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public String getValue() {
		return value;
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
		// This must cover the same fields as equals, or equal items could hash differently in sets
		// and maps.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(type).append(index).append(value).toHashCode();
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
	 * Sets the type.
	 * 
	 * @param type
	 *            the type to set
	 */
	public void setType(Long type) {
		this.type = type;
	}

	/**
	 * Sets the value.
	 * 
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Instantiates a new data metrics extended item.
	 * 
	 * @param type
	 *            the type
	 * @param index
	 *            the index
	 * @param value
	 *            the value
	 */
	public DataMetricsExtendedItem(Long type, Long index, String value, String imeiSvn) {
		super();
		// The imeiSvn argument goes to the inherited setter rather than a field of this class.
		setImeisvSvn(imeiSvn);
		this.type = type;
		this.index = index;
		this.value = value;
	}

}
