package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issueassist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * LocationInfo Class hold location info.
 */
public class LocationInfo {
    
    /** The location status. */
    @Expose
    @SerializedName("locationStatus")
    public String locationStatus;
    
    /** The latitude. */
    @Expose
    @SerializedName("latitude")
    public String latitude;
    
    /** The longitude. */
    @Expose
    @SerializedName("longitude")
    public String longitude;
    
    /** The accuracy. */
    @Expose
    @SerializedName("accuracy")
    public String accuracy;
    
    /** The altitude. */
    @Expose
    @SerializedName("altitude")
    public String altitude;
    
    /** The bearing. */
    @Expose
    @SerializedName("bearing")
    public String bearing;
    
    /** The speed. */
    @Expose
    @SerializedName("speed")
    public String speed;
    
    /** The provider. */
    @Expose
    @SerializedName("provider")
    public String provider;
    
    /** timestamp. */
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    
    
    /**
     * Instantiates a new location info.
     */
    public LocationInfo() {
    }
    
    /**
     * Instantiates a new location info.
     *
     * @param locationStatus the location status
     * @param latitude the latitude
     * @param longitude the longitude
     * @param accuracy the accuracy
     * @param altitude the altitude
     * @param bearing the bearing
     * @param speed the speed
     * @param provider the provider
     * @param timestamp the time stamp
     */
    public LocationInfo(
        final String locationStatus, 
        final String latitude, 
        final String longitude, 
        final String accuracy, 
        final String altitude, 
        final String bearing, 
        final String speed, 
        final String provider, 
        final String timestamp) {
        // Every field is a String stored as given. Nothing parses these values, so this class
        // performs no range, unit or number-format check.
        super();
        this.locationStatus = locationStatus;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.bearing = bearing;
        this.speed = speed;
        this.provider = provider;
        this.timestamp = timestamp;
    }

    /**
     * Gets the location status.
     *
     * @return the location status
     */
    public String getLocationStatus() {
        // May be null after the no-argument constructor. Every field here defaults to null, not to
        // an empty string.
        return locationStatus;
    }

    /**
     * Gets the latitude.
     *
     * @return the latitude
     */
    public String getLatitude() {
        // This is text, not a number. It is compared and hashed as text, so "1.5" and "1.50" make
        // two LocationInfo objects unequal.
        return latitude;
    }

    /**
     * Gets the longitude.
     *
     * @return the longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * Gets the accuracy.
     *
     * @return the accuracy
     */
    public String getAccuracy() {
        return accuracy;
    }

    /**
     * Gets the altitude.
     *
     * @return the altitude
     */
    public String getAltitude() {
        return altitude;
    }

    /**
     * Gets the bearing.
     *
     * @return the bearing
     */
    public String getBearing() {
        return bearing;
    }

    /**
     * Gets the speed.
     *
     * @return the speed
     */
    public String getSpeed() {
        return speed;
    }

    /**
     * Gets the provider.
     *
     * @return the provider
     */
    public String getProvider() {
        return provider;
    }

    /**
     * Gets the timestamp.
     *
     * @return the timestamp
     */
    public String getTimestamp() {
        // This is a String, unlike the Date in FailedMessageEventData. Its format is whatever the
        // caller supplied.
        return timestamp;
    }

    /**
     * Sets the location status.
     *
     * @param locationStatus the new location status
     */
    public void setLocationStatus(String locationStatus) {
        this.locationStatus = locationStatus;
    }

    /**
     * Sets the latitude.
     *
     * @param latitude the new latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Sets the longitude.
     *
     * @param longitude the new longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Sets the accuracy.
     *
     * @param accuracy the new accuracy
     */
    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Sets the altitude.
     *
     * @param altitude the new altitude
     */
    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    /**
     * Sets the bearing.
     *
     * @param bearing the new bearing
     */
    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    /**
     * Sets the speed.
     *
     * @param speed the new speed
     */
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * Sets the provider.
     *
     * @param provider the new provider
     */
    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Sets the timestamp.
     *
     * @param timestamp the new timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * With location status.
     *
     * @param locationStatus the location status
     * @return the location info
     */
    public LocationInfo withLocationStatus(String locationStatus) {
        // Changes this instance and returns it for chaining, as every with method here does. An
        // Environment holds this object by reference, so the change also shows up in that
        // Environment.
        this.locationStatus = locationStatus;
        return this;
    }

    /**
     * With latitude.
     *
     * @param latitude the latitude
     * @return the location info
     */
    public LocationInfo withLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    /**
     * With longitude.
     *
     * @param longitude the longitude
     * @return the location info
     */
    public LocationInfo withLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * With accuracy.
     *
     * @param accuracy the accuracy
     * @return the location info
     */
    public LocationInfo withAccuracy(String accuracy) {
        this.accuracy = accuracy;
        return this;
    }

    /**
     * With altitude.
     *
     * @param altitude the altitude
     * @return the location info
     */
    public LocationInfo withAltitude(String altitude) {
        this.altitude = altitude;
        return this;
    }

    /**
     * With bearing.
     *
     * @param bearing the bearing
     * @return the location info
     */
    public LocationInfo withBearing(String bearing) {
        this.bearing = bearing;
        return this;
    }

    /**
     * With speed.
     *
     * @param speed the speed
     * @return the location info
     */
    public LocationInfo withSpeed(String speed) {
        this.speed = speed;
        return this;
    }

    /**
     * With provider.
     *
     * @param provider the provider
     * @return the location info
     */
    public LocationInfo withProvider(String provider) {
        this.provider = provider;
        return this;
    }

    /**
     * With timestamp.
     *
     * @param timestamp the timestamp
     * @return the location info
     */
    public LocationInfo withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if ((other instanceof LocationInfo) == false) {
            return false;
        }
        LocationInfo rhs = ((LocationInfo) other);
        // All nine fields are compared as Strings, and null matches only null. Environment.equals
        // compares its locationInfo through this method.
        return new EqualsBuilder()
            .append(this.locationStatus, rhs.locationStatus)
            .append(this.latitude, rhs.latitude)
            .append(this.longitude, rhs.longitude)
            .append(this.accuracy, rhs.accuracy)
            .append(this.altitude, rhs.altitude)
            .append(this.bearing, rhs.bearing)
            .append(this.speed, rhs.speed)
            .append(this.provider, rhs.provider)
            .append(this.timestamp, rhs.timestamp)
            .isEquals();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Keep the same fields as equals. Changing a LocationInfo held by an Environment also
        // changes that Environment's hashCode.
        return new HashCodeBuilder()
            .append(this.locationStatus)
            .append(this.latitude)
            .append(this.longitude)
            .append(this.accuracy)
            .append(this.altitude)
            .append(this.bearing)
            .append(this.speed)
            .append(this.provider)
            .append(this.timestamp)
            .toHashCode();
    }
    
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists all nine fields by reflection. Environment's toString prints its location through
        // this method.
        return ToStringBuilder.reflectionToString(this);
    }
    
    
}
