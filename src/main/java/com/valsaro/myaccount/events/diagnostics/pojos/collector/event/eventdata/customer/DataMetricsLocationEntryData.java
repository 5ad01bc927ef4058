/*
 * Holds a location fix for a data-metrics record: a timestamp kept as an unparsed string,
 * latitude, longitude, precision and altitude as doubles, and the base-class imeisvSvn. Gson fills
 * it through the no-args constructor from the snake_case keys, while code can also build it with
 * the all-args constructor or chained with-methods. equals and hashCode cover the base-class
 * result and all five fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsLocationEntryData
    extends BaseEventData
{

    /**
     * The timestamp is stored as received and is never checked or parsed here, so two strings for
     * the same instant written in different forms compare unequal.
     */
    @SerializedName("timestamp")
    @Expose
    public String timestamp;
    /**
     * The coordinates are primitive doubles, so a missing key leaves 0.0, which is also a valid
     * latitude and longitude; the absence of a fix cannot be detected from these fields alone.
     */
    @SerializedName("location_lat")
    @Expose
    public double locationLat;
    @SerializedName("location_long")
    @Expose
    public double locationLong;
    @SerializedName("location_precision")
    @Expose
    public double locationPrecision;
    @SerializedName("altitude")
    @Expose
    public double altitude;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsLocationEntryData() {
    }

    /**
     * Parameter order is timestamp, latitude, longitude, precision, altitude, then imeisvSvn; the
     * four doubles share a type, so swapped arguments compile without error.
     */
    public DataMetricsLocationEntryData(String timestamp, double locationLat, double locationLong, double locationPrecision, double altitude, String imeisvSvn) {
        super(imeisvSvn);
        this.timestamp = timestamp;
        this.locationLat = locationLat;
        this.locationLong = locationLong;
        this.locationPrecision = locationPrecision;
        this.altitude = altitude;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public DataMetricsLocationEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public DataMetricsLocationEntryData withLocationLat(double locationLat) {
        this.locationLat = locationLat;
        return this;
    }

    public double getLocationLong() {
        return locationLong;
    }

    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    public DataMetricsLocationEntryData withLocationLong(double locationLong) {
        this.locationLong = locationLong;
        return this;
    }

    public double getLocationPrecision() {
        return locationPrecision;
    }

    public void setLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public DataMetricsLocationEntryData withLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
        return this;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public DataMetricsLocationEntryData withAltitude(double altitude) {
        this.altitude = altitude;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(locationLat).append(locationLong).append(locationPrecision).append(altitude).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsLocationEntryData) == false) {
            return false;
        }
        DataMetricsLocationEntryData rhs = ((DataMetricsLocationEntryData) other);
        // EqualsBuilder compares doubles through Double.doubleToLongBits, so NaN equals NaN while
        // 0.0 and -0.0 are unequal; HashCodeBuilder hashes the same bits, which keeps the two
        // methods consistent.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(timestamp, rhs.timestamp).append(locationLat, rhs.locationLat).append(locationLong, rhs.locationLong).append(locationPrecision, rhs.locationPrecision).append(altitude, rhs.altitude).isEquals();
    }

    @Override
    public DataMetricsLocationEntryData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
