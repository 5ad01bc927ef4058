/*
 * Describes one failed message send: when it was sent, the recipient number, the latitude and
 * longitude at the time, a numeric error code and a numeric network type. Gson maps each field to
 * a snake_case JSON key. Instances are filled through the all-args constructor, through setters,
 * or through chainable with-methods that return the same object. All six fields feed equals,
 * hashCode and the reflective toString.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateMessageFailureEntryData{

	@SerializedName("send_timestamp")
	@Expose
	public Date sendTimestamp;

	@SerializedName("recipient_number")
	@Expose
	public String recipientNumber;

	/**
	 * Latitude and longitude are primitives, so an entry never carries a missing location. An
	 * unset value reads 0.0, which is also a valid coordinate.
	 */
	@SerializedName("location_lat")
	@Expose
	public double locationLat;

	@SerializedName("location_long")
	@Expose
	public double locationLong;

	/**
	 * Stored as a plain long with no mapping to named codes in this class. An unset value reads 0.
	 */
	@SerializedName("error_code")
	@Expose
	public long errorCode;

	@SerializedName("network_type")
	@Expose
	public long networkType;

	/**
	 * Leaves sendTimestamp and recipientNumber null and the four numeric fields at 0.
	 */
	public AggregateMessageFailureEntryData() {
	}

	public AggregateMessageFailureEntryData(Date sendTimestamp, String recipientNumber, double locationLat, double locationLong, long errorCode, long networkType) {
		super();
		this.sendTimestamp = sendTimestamp;
		this.recipientNumber = recipientNumber;
		this.locationLat = locationLat;
		this.locationLong = locationLong;
		this.errorCode = errorCode;
		this.networkType = networkType;
	}


	public Date getSendTimestamp() {
		return sendTimestamp;
	}

	public void setSendTimestamp(Date sendTimestamp) {
		this.sendTimestamp = sendTimestamp;
	}

	public AggregateMessageFailureEntryData withSendTimestamp(Date sendTimestamp) {
		this.sendTimestamp = sendTimestamp;
		return this;
	}

	public String getRecipientNumber() {
		return recipientNumber;
	}

	public void setRecipientNumber(String recipientNumber) {
		this.recipientNumber = recipientNumber;
	}

	public AggregateMessageFailureEntryData withRecipientNumber(String recipientNumber) {
		this.recipientNumber = recipientNumber;
		return this;
	}

	public double getLocationLat() {
		return locationLat;
	}

	public void setLocationLat(double locationLat) {
		this.locationLat = locationLat;
	}

	public AggregateMessageFailureEntryData withLocationLat(double locationLat) {
		this.locationLat = locationLat;
		return this;
	}

	public double getLocationLong() {
		return locationLong;
	}

	public void setLocationLong(double locationLong) {
		this.locationLong = locationLong;
	}

	public AggregateMessageFailureEntryData withLocationLong(double locationLong) {
		this.locationLong = locationLong;
		return this;
	}

	public long getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(long errorCode) {
		this.errorCode = errorCode;
	}

	public AggregateMessageFailureEntryData withErrorCode(long errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public long getNetworkType() {
		return networkType;
	}

	public void setNetworkType(long networkType) {
		this.networkType = networkType;
	}

	public AggregateMessageFailureEntryData withNetworkType(long networkType) {
		this.networkType = networkType;
		return this;
	}

	@Override
	public String toString() {
		// Builds the text by reflection over all declared fields, so a field added later appears
		// here without editing this method.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Each double is hashed from its bit pattern and each long from its two 32-bit halves
		// XORed together. The fields are appended in the same order that equals uses.
		return new HashCodeBuilder().append(sendTimestamp).append(recipientNumber).append(locationLat).append(locationLong).append(errorCode).append(networkType).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof AggregateMessageFailureEntryData) == false) {
			return false;
		}
		AggregateMessageFailureEntryData rhs = ((AggregateMessageFailureEntryData) other);
		// Coordinates compare by exact bit pattern, so 0.0 and -0.0 count as different locations.
		// The recipient numbers must match character for character.
		return new EqualsBuilder().append(sendTimestamp, rhs.sendTimestamp).append(recipientNumber, rhs.recipientNumber).append(locationLat, rhs.locationLat).append(locationLong, rhs.locationLong).append(errorCode, rhs.errorCode).append(networkType, rhs.networkType).isEquals();
	}

}
