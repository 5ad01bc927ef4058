/*
 * Holds the on and off timestamps of one Bluetooth state record as a value object that Gson maps
 * to the JSON keys on_timestamp and off_timestamp. Either field can be set through the
 * constructor, a plain setter or a chainable with-method. Equality, hashing and toString all
 * derive from these two fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateBlueToothStateStateEventData{

	@SerializedName("on_timestamp")
	@Expose
	public Date onTimestamp;

	@SerializedName("off_timestamp")
	@Expose
	public Date offTimestamp;

	/**
	 * Leaves both timestamps null. Gson uses this constructor when it creates instances.
	 */
	public AggregateBlueToothStateStateEventData() {
	}

	public AggregateBlueToothStateStateEventData(Date onTimestamp, Date offTimestamp) {
		super();
		this.onTimestamp = onTimestamp;
		this.offTimestamp = offTimestamp;
	}


	public Date getOffTimestamp() {
		return offTimestamp;
	}

	public void setOffTimestamp(Date offTimestamp) {
		this.offTimestamp = offTimestamp;
	}

	public AggregateBlueToothStateStateEventData withOffTimestamp(Date offTimestamp) {
		this.offTimestamp = offTimestamp;
		return this;
	}

	public Date getOnTimestamp() {
		return onTimestamp;
	}

	public void setOnTimestamp(Date onTimestamp) {
		this.onTimestamp = onTimestamp;
	}

	public AggregateBlueToothStateStateEventData withOnTimestamp(Date onTimestamp) {
		this.onTimestamp = onTimestamp;
		return this;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Combines the two dates in a fixed order, starting from HashCodeBuilder's default seed of
		// 17 and multiplier of 37. With both fields null the result is 17*37*37 = 23273.
		return new HashCodeBuilder().append(onTimestamp).append(offTimestamp).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof AggregateBlueToothStateStateEventData) == false) {
			return false;
		}
		AggregateBlueToothStateStateEventData rhs = ((AggregateBlueToothStateStateEventData) other);
		// Two null dates compare equal, so two empty instances are equal.
		return new EqualsBuilder().append(onTimestamp, rhs.onTimestamp).append(offTimestamp, rhs.offTimestamp).isEquals();
	}

}
