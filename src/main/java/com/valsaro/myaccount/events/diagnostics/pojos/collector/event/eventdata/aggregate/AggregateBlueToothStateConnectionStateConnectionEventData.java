/*
 * Records one Bluetooth connection interval as start and end timestamps plus a duration value. It
 * stands alone rather than extending AggregateEventData. It is the element type of the
 * bluetooth_connections list in AggregateBlueToothStateConnectionStateEventData. Gson maps the
 * fields to snake_case keys, and equals and hashCode cover all three fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateBlueToothStateConnectionStateConnectionEventData
{

    /**
     * Dates are written and read in whatever date format the Gson instance is configured with, so
     * both sides must use the same one.
     */
    @SerializedName("start_timestamp")
    @Expose
    public Date startTimestamp;
    @SerializedName("end_timestamp")
    @Expose
    public Date endTimestamp;
    /**
     * Stored as given. Nothing here computes it from the two timestamps, keeps it non-negative, or
     * fixes its unit.
     */
    @SerializedName("connection_duration")
    @Expose
    public long connectionDuration;

    public AggregateBlueToothStateConnectionStateConnectionEventData() {
    }

    /**
     * Stores the Date references passed in, so later changes to those Date objects change this
     * instance.
     */
    public AggregateBlueToothStateConnectionStateConnectionEventData(Date startTimestamp, Date endTimestamp, long connectionDuration) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
        this.connectionDuration = connectionDuration;
    }

    /**
     * 
     * @return
     *     The startTimestamp
     */
    public Date getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * 
     * @param startTimestamp
     *     The start_timestamp
     */
    public void setStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    /**
     * 
     * @return
     *     The endTimestamp
     */
    public Date getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * 
     * @param endTimestamp
     *     The end_timestamp
     */
    public void setEndTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    /**
     * 
     * @return
     *     The connectionDuration
     */
    public long getConnectionDuration() {
        return connectionDuration;
    }

    /**
     * 
     * @param connectionDuration
     *     The connection_duration
     */
    public void setConnectionDuration(long connectionDuration) {
        this.connectionDuration = connectionDuration;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Date contributes a hashCode derived from its millisecond value. Mutating a stored Date
        // after putting this object in a hash-based set therefore hides it from lookups.
        return new HashCodeBuilder()
            .append(startTimestamp).append(endTimestamp).append(connectionDuration).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateBlueToothStateConnectionStateConnectionEventData) == false) {
            return false;
        }
        AggregateBlueToothStateConnectionStateConnectionEventData rhs = ((AggregateBlueToothStateConnectionStateConnectionEventData) other);
        // Dates compare with Date.equals, meaning equal millisecond values; two nulls also count
        // as equal.
        return new EqualsBuilder()
            .append(startTimestamp, rhs.startTimestamp).append(endTimestamp, rhs.endTimestamp).append(connectionDuration, rhs.connectionDuration).isEquals();
    }

/**
 * Each with method returns this for chaining. Setting a timestamp does not update
 * connectionDuration, so that must be set separately.
 */
public AggregateBlueToothStateConnectionStateConnectionEventData withStartTimestamp(Date startTimestamp) {
    this.startTimestamp = startTimestamp;
    return this;
}

public AggregateBlueToothStateConnectionStateConnectionEventData withEndTimestamp(Date endTimestamp) {
    this.endTimestamp = endTimestamp;
    return this;
}

public AggregateBlueToothStateConnectionStateConnectionEventData withConnectionDuration(long connectionDuration) {
    this.connectionDuration = connectionDuration;
    return this;
}

}
