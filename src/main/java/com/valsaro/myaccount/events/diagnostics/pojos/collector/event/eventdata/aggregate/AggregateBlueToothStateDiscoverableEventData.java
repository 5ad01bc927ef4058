/*
 * Marks one span during which the device's Bluetooth was discoverable, given by a start and an end
 * Date. The class does not extend AggregateEventData. AggregateBlueToothStateEventData holds a
 * list of these under discoverable_state, and equals and hashCode compare both timestamps.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateBlueToothStateDiscoverableEventData
{

    /**
     * Either Date stays null if its key is absent from the JSON, and no check keeps start before
     * end.
     */
    @SerializedName("start_timestamp")
    @Expose
    public Date startTimestamp;
    @SerializedName("end_timestamp")
    @Expose
    public Date endTimestamp;

    public AggregateBlueToothStateDiscoverableEventData() {
    }

    /**
     * Keeps the given Date objects themselves, so mutating them later alters this instance and its
     * hash.
     */
    public AggregateBlueToothStateDiscoverableEventData(Date startTimestamp, Date endTimestamp) {
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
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

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Each Date adds its millisecond-based hashCode. A null Date adds a fixed value, so two
        // spans with both ends null hash alike.
        return new HashCodeBuilder()
            .append(startTimestamp).append(endTimestamp).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateBlueToothStateDiscoverableEventData) == false) {
            return false;
        }
        AggregateBlueToothStateDiscoverableEventData rhs = ((AggregateBlueToothStateDiscoverableEventData) other);
        // Two spans are equal only when both ends have identical millisecond values or are both
        // null.
        return new EqualsBuilder()
            .append(startTimestamp, rhs.startTimestamp).append(endTimestamp, rhs.endTimestamp).isEquals();
    }

/**
 * Returns this so start and end can be set in one chain.
 */
public AggregateBlueToothStateDiscoverableEventData withStartTimestamp(Date startTimestamp) {
    this.startTimestamp = startTimestamp;
    return this;
}

public AggregateBlueToothStateDiscoverableEventData withEndTimestamp(Date endTimestamp) {
    this.endTimestamp = endTimestamp;
    return this;
}

}
