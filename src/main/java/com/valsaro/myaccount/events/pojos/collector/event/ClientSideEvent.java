/*
 * Describes one client event for the collector as six private fields mapped to snake_case JSON
 * keys. Event type and event data have getters, setters and chained with- methods. Location,
 * client version and timestamp are written only through with- methods, each returning the same
 * instance. Equality and hashing cover all six fields in one order, and printing uses reflection.
 */
package com.valsaro.myaccount.events.pojos.collector.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import java.util.Date;

/**
 * An event as the collector takes it: its type, its data, where and when it happened and the
 * version of the client that sent it.
 */
public class ClientSideEvent {

    @Expose
    @SerializedName("event_type")
    private String eventType;

    /**
     * Declared as BaseEventData, so any subclass can be stored here; equality and hashing of this
     * field go through that object's own equals and hashCode.
     */
    @Expose
    @SerializedName("event_data")
    private BaseEventData eventData;

    /**
     * Boxed Double, so a missing coordinate stays null rather than 0.0; with Gson's default
     * settings, null fields are left out of the JSON it writes.
     */
    @Expose
    @SerializedName("location_lat")
    private Double locationLat;

    @Expose
    @SerializedName("location_long")
    private Double locationLong;

    @Expose
    @SerializedName("client_version")
    private String clientVersion;

    /**
     * Kept as a java.util.Date, so how it appears in JSON depends on the date settings of the Gson
     * instance.
     */
    @Expose
    @SerializedName("timestamp")
    private Date timestamp;

    public ClientSideEvent() {
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Returns this, so an event can be built in one expression, e.g. new
     * ClientSideEvent().withEventType(t).withTimestamp(new Date()).
     */
    public ClientSideEvent withEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public BaseEventData getEventData() {
        return eventData;
    }

    public void setEventData(BaseEventData eventData) {
        this.eventData = eventData;
    }

    public ClientSideEvent withEventData(BaseEventData eventData) {
        this.eventData = eventData;
        return this;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public ClientSideEvent withLocationLat(Double locationLat) {
        this.locationLat = locationLat;
        return this;
    }

    public Double getLocationLong() {
        return locationLong;
    }

    public ClientSideEvent withLocationLong(Double locationLong) {
        this.locationLong = locationLong;
        return this;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public ClientSideEvent withClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public ClientSideEvent withTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ClientSideEvent)) {
            return false;
        }
        ClientSideEvent rhs = (ClientSideEvent) other;
        // Location values compare with Double.equals, under which NaN matches NaN and 0.0 differs
        // from -0.0; null matches only null.
        return new EqualsBuilder().append(eventType, rhs.eventType).append(eventData, rhs.eventData)
                .append(locationLat, rhs.locationLat).append(locationLong, rhs.locationLong)
                .append(clientVersion, rhs.clientVersion).append(timestamp, rhs.timestamp).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(eventType).append(eventData).append(locationLat)
                .append(locationLong).append(clientVersion).append(timestamp).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
