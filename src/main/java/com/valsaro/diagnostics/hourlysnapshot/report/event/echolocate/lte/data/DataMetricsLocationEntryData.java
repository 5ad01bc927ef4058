package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * The Class DataMetricsLocationEntryData.
 * 
 */
public class DataMetricsLocationEntryData extends BaseEventData {

	/** The timestamp. */
	@Expose
	@SerializedName("timestamp")
	private String timestamp;

	/** The location_lat. */
	@Expose
	@SerializedName("location_lat")
	private Float locationLat;

	/** The location_long. */
	@Expose
	@SerializedName("location_long")
	private Float locationLong;

	/** The location_precision. */
	@Expose
	@SerializedName("location_precision")
	private Float locationPrecision;

	/** The altitude. */
	@Expose
	@SerializedName("altitude")
	private Float altitude;

	/**
	 * Instantiates a new data metrics location entry data.
	 */
	public DataMetricsLocationEntryData() {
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
		if (!(other instanceof DataMetricsLocationEntryData)) {
			return false;
		}
		DataMetricsLocationEntryData rhs = ((DataMetricsLocationEntryData) other);
		// The Float fields are compared with Float.equals, which works on bit patterns. NaN equals
		// NaN, but 0.0f and -0.0f differ, so two locations whose latitudes are 0.0f and -0.0f are
		// unequal. There is no tolerance: any bit difference, such as 1.5f against 1.5000001f,
		// counts.
		return new EqualsBuilder().appendSuper(super.equals(other))
				.append(timestamp, rhs.timestamp)
				.append(locationLat, rhs.locationLat)
				.append(locationLong, rhs.locationLong)
				.append(locationPrecision, rhs.locationPrecision)
				.append(altitude, rhs.altitude).isEquals();
	}

	/**
	 * Gets the altitude.
	 * 
	 * @return the altitude
	 */
	public Float getAltitude() {
		return altitude;
	}

	/**
	 * Gets the location_lat.
	 * 
	 * @return the location_lat
	 */
	public Float getLocationLat() {
		return locationLat;
	}

	/**
	 * Gets the location_long.
	 * 
	 * @return the location_long
	 */
	public Float getLocationLong() {
		return locationLong;
	}

	/**
	 * Gets the location_precision.
	 * 
	 * @return the location_precision
	 */
	public Float getLocationPrecision() {
		return locationPrecision;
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
		// Float.hashCode is bit-based as well, so it agrees with the equals above for NaN and for
		// -0.0f.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(timestamp).append(locationLat).append(locationLong)
				.append(locationPrecision).append(altitude).toHashCode();
	}

	/**
	 * Sets the altitude.
	 * 
	 * @param altitude
	 *            the altitude to set
	 */
	public void setAltitude(Float altitude) {
		// The location setters accept null, which is distinct from 0f in both equals and hashCode.
		this.altitude = altitude;
	}

	/**
	 * Sets the location_lat.
	 * 
	 * @param locationLat
	 *            the location_lat to set
	 */
	public void setLocationLat(Float locationLat) {
		this.locationLat = locationLat;
	}

	/**
	 * Sets the location_long.
	 * 
	 * @param locationLong
	 *            the location_long to set
	 */
	public void setLocationLong(Float locationLong) {
		this.locationLong = locationLong;
	}

	/**
	 * Sets the location_precision.
	 * 
	 * @param locationPrecision
	 *            the location_precision to set
	 */
	public void setLocationPrecision(Float locationPrecision) {
		this.locationPrecision = locationPrecision;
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
	 * Instantiates a new data metrics location entry data.
	 * 
	 * @param timestamp
	 *            the timestamp
	 * @param locationLat
	 *            the location_lat
	 * @param locationLong
	 *            the location_long
	 * @param locationPrecision
	 *            the location_precision
	 * @param altitude
	 *            the altitude
	 */
	public DataMetricsLocationEntryData(String timestamp, Float locationLat, Float locationLong, Float locationPrecision, Float altitude, String imeiSvn) {
		super();
		// The imeiSvn argument goes to the inherited setter. It runs after super() so the base
		// object is already built.
		setImeisvSvn(imeiSvn);
		this.timestamp = timestamp;
		// A Float keeps about seven significant digits, so a latitude of 12.3456789 is stored as
		// about 12.345679.
		this.locationLat = locationLat;
		this.locationLong = locationLong;
		this.locationPrecision = locationPrecision;
		this.altitude = altitude;
	}

}
