/*
 * Holds a latitude/longitude pair that Gson maps to location_lat and location_long, with chainable
 * with-methods beside the plain setters.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("WeakerAccess")
public class CustomerLocationData {
    @SerializedName("location_lat")
    @Expose
    public double locationLat;

    @SerializedName("location_long")
    @Expose
    public double locationLong;

    /**
     * Both coordinates stay at the double default of 0.0 until set, so an unset location reads as
     * 0, 0 rather than as missing.
     */
    public CustomerLocationData() {
    }

    public CustomerLocationData(double locationLat, double locationLong) {
        this.locationLat = locationLat;
        this.locationLong = locationLong;
    }

    public double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public CustomerLocationData withLocationLat(double locationLat) {
        this.locationLat = locationLat;
        return this;
    }

    public double getLocationLong() {
        return locationLong;
    }

    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    public CustomerLocationData withLocationLong(double locationLong) {
        this.locationLong = locationLong;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder hashes each double through its long bit pattern, the same view equals
        // below uses, so equal objects hash alike.
        return new HashCodeBuilder().append(locationLat).append(locationLong).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CustomerLocationData) == false) {
            return false;
        }
        CustomerLocationData rhs = ((CustomerLocationData) other);
        // EqualsBuilder compares doubles by their bit patterns, so NaN equals NaN while 0.0 and
        // -0.0 differ; for example (0.0, 10.5) does not equal (-0.0, 10.5).
        return new EqualsBuilder().append(locationLat, rhs.locationLat).append(locationLong, rhs.locationLong)
                .isEquals();
    }
}
