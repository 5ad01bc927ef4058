/*
 * Holds one location fix as event data for Gson: a timestamp string, coordinates, altitude, two
 * precision figures and a location age, each exposed under a JSON key equal to its field name.
 * Values pass through the setters and constructor unchanged, with no range or unit checks.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gLocationEntryData extends BaseEventData {

	/**
	 * The no-arg form leaves every Float field and the timestamp null, and locationAge at 0.
	 */
	public Nr5gLocationEntryData() {
		super();
	}

	@Expose
	@SerializedName("timestamp")
	private String timestamp;
	/**
	 * The coordinate, altitude and precision fields are boxed Float, so they stay null when
	 * absent, and by default Gson leaves null fields out of its output.
	 */
	@Expose
	@SerializedName("altitude")
	private Float altitude;
	@Expose
	@SerializedName("altitudePrecision")
	private Float altitudePrecision;
	@Expose
	@SerializedName("latitude")
	private Float latitude;
	/**
	 * Unlike the Float fields, the age is a primitive int, so a missing value reads as 0 rather
	 * than null.
	 */
	@Expose
	@SerializedName("locationAge")
	private int locationAge;
	@Expose
	@SerializedName("longitude")
	private Float longitude;
	@Expose
	@SerializedName("precision")
	private Float precision;

	/**
	 * 
	 * @return The altitude
	 */
	public Float getAltitude() {
		return altitude;
	}

	/**
	 * 
	 * @return The altitudePrecision
	 */
	public Float getAltitudePrecision() {
		return altitudePrecision;
	}

	/**
	 * 
	 * @return The latitude
	 */
	public Float getLatitude() {
		return latitude;
	}

	/**
	 * 
	 * @return The locationAge
	 */
	public int getLocationAge() {
		return locationAge;
	}

	/**
	 * 
	 * @return The longitude
	 */
	public Float getLongitude() {
		return longitude;
	}

	/**
	 * 
	 * @return The precision
	 */
	public Float getPrecision() {
		return precision;
	}

	/**
	 * 
	 * @return The timestamp
	 */
	public String getTimestamp() {
		return timestamp;
	}

	/**
	 * 
	 * @param altitude
	 *            The altitude
	 */
	public void setAltitude(Float altitude) {
		this.altitude = altitude;
	}

	/**
	 * 
	 * @param altitudePrecision
	 *            The altitudePrecision
	 */
	public void setAltitudePrecision(Float altitudePrecision) {
		this.altitudePrecision = altitudePrecision;
	}

	/**
	 * 
	 * @param latitude
	 *            The latitude
	 */
	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	/**
	 * 
	 * @param locationAge
	 *            The locationAge
	 */
	public void setLocationAge(int locationAge) {
		this.locationAge = locationAge;
	}

	/**
	 * 
	 * @param longitude
	 *            The longitude
	 */
	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	/**
	 * 
	 * @param precision
	 *            The precision
	 */
	public void setPrecision(Float precision) {
		this.precision = precision;
	}

	/**
	 * 
	 * @param timestamp
	 *            The timestamp
	 */
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		// Fields print in this fixed order inside ToStringBuilder's default
		// ClassName@hash[name=value,...] form, with null Floats shown as <null>.
		return new ToStringBuilder(this).append("timestamp", timestamp).append("altitude", altitude)
				.append("altitudePrecision", altitudePrecision).append("latitude", latitude)
				.append("locationAge", locationAge).append("longitude", longitude).append("precision", precision)
				.toString();
	}

	/**
	 * Arguments are positional, and five of them are Float (altitude, altitudePrecision, latitude,
	 * longitude, precision), so swapping any two, such as latitude and longitude, compiles without
	 * error and stores the values in the wrong fields.
	 */
	public Nr5gLocationEntryData(String type, String timestamp, Float altitude, Float altitudePrecision, Float latitude,
			int locationAge, Float longitude, Float precision) {
		super(type);
		this.timestamp = timestamp;
		this.altitude = altitude;
		this.altitudePrecision = altitudePrecision;
		this.latitude = latitude;
		this.locationAge = locationAge;
		this.longitude = longitude;
		this.precision = precision;
	}

}
