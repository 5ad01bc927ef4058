/*
 * Copies one android.location.Location fix into strings for JSON output and uses currentTime to
 * work out how old the fix is. Altitude, bearing and speed, and on Oreo devices the three accuracy
 * values, stay null when the fix does not report them, so missing data appears as null rather than
 * zero. A null fix leaves every field null. Activity type and confidence are never filled by the
 * constructor and get values only through their setters. equals and hashCode compare thirteen
 * fields and leave out both activity fields.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.time.TMobileDateFormatWithMilliseconds;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Location implements Serializable {
    /**
     * Has the same text as the extras key the constructor reads and as the JSON name of
     * locationStatus; the constructor uses the string literal, not this constant.
     */
    public static final String LOCATION_STATUS_KEY = "locationStatus";
    @Expose
    @SerializedName("activityConfidence")
    private String activityConfidence;
    @Expose
    @SerializedName("activityType")
    private String activityType;
    @Expose
    @SerializedName("locationStatus")
    private String locationStatus;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("accuracy")
    private String accuracy;
    @Expose
    @SerializedName("altitude")
    private String altitude;
    @Expose
    @SerializedName("bearing")
    private String bearing;
    @Expose
    @SerializedName("speed")
    private String speed;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("speedAccuracyMetersPerSecond")
    private String speedAccuracyMetersPerSecond;
    @Expose
    @SerializedName("verticalAccuracyMeters")
    private String verticalAccuracyMeters;
    @Expose
    @SerializedName("bearingAccuracy")
    private String bearingAccuracy;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;
    /**
     * Written to JSON as locationAge while the Java field is locationDelay. The constructor stores
     * the age in seconds as decimal text.
     */
    @Expose
    @SerializedName("locationAge")
    private String locationDelay;

    /**
     * currentTime is subtracted from getElapsedRealtimeNanos() and the result divided by 1e9. It
     * must therefore be nanoseconds on the elapsed-realtime clock, not wall-clock milliseconds, or
     * the age comes out meaningless.
     */
    public Location(android.location.Location location, long currentTime) {
        // A null fix returns at once, leaving an object whose fields are all null.
        if (location == null) {
            return;
        }

        // Extras may be absent, so the status is read only when a Bundle exists, and it stays null
        // if the key is missing from it.
        if (location.getExtras() != null) {
            this.locationStatus = location.getExtras().getString("locationStatus");
        }

        // Latitude, longitude and accuracy are always recorded, with no has-check, as the decimal
        // text of the double or float, for example 47.25 becomes "47.25".
        this.latitude = String.valueOf(location.getLatitude());
        this.longitude = String.valueOf(location.getLongitude());
        this.accuracy = String.valueOf(location.getAccuracy());
        this.altitude = location.hasAltitude() ? String.valueOf(location.getAltitude()) : null;
        this.bearing = location.hasBearing() ? String.valueOf(location.getBearing()) : null;
        this.speed = location.hasSpeed() ? String.valueOf(location.getSpeed()) : null;
        this.provider = location.getProvider();
        // The speed, vertical and bearing accuracy getters and their has-checks exist from API 26.
        // They are guarded by the Oreo check, and on older devices the three fields stay null.
        if (DeviceUtils.isOreoDevice()) {
            if (location.hasSpeedAccuracy()) {
                this.speedAccuracyMetersPerSecond = String.valueOf(location.getSpeedAccuracyMetersPerSecond());
            }

            if (location.hasVerticalAccuracy()) {
                this.verticalAccuracyMeters = String.valueOf(location.getVerticalAccuracyMeters());
            }

            if (location.hasBearingAccuracy()) {
                this.bearingAccuracy = String.valueOf(location.getBearingAccuracyDegrees());
            }
        }

        // Formats the fix's own wall-clock time from getTime(). The next step measures age
        // separately: with currentTime 5,000,000,000 and fix nanos 3,500,000,000, the difference
        // is cast to double and divided to give "1.5".
        this.timestamp = (new TMobileDateFormatWithMilliseconds()).format(location.getTime());
        // Age of the fix in seconds, from the elapsed-realtime nanos difference
        this.locationDelay = String.valueOf((double) (currentTime - location.getElapsedRealtimeNanos()) / 1.0E9D);
    }

    /**
     * Prints thirteen fields and leaves out activityType and activityConfidence.
     */
    public String toString() {
        return (new ToStringBuilder(this)).append("latitude", this.latitude).append("longitude", this.longitude).append("accuracy", this.accuracy).append("altitude", this.altitude).append("bearing", this.bearing).append("speed", this.speed).append("provider", this.provider).append("speedAccuracyMetersPerSecond", this.speedAccuracyMetersPerSecond).append("verticalAccuracyMeters", this.verticalAccuracyMeters).append("locationStatus", this.locationStatus).append("timestamp", this.timestamp).append("locationAge", this.locationDelay).append("bearingAccuracy", this.bearingAccuracy).toString();
    }

    /**
     * Hashes the same thirteen fields as equals, so two locations that differ only in activity
     * data hash and compare alike.
     */
    public int hashCode() {
        return (new HashCodeBuilder()).append(this.locationStatus).append(this.altitude).append(this.speedAccuracyMetersPerSecond).append(this.provider).append(this.bearing).append(this.latitude).append(this.accuracy).append(this.speed).append(this.longitude).append(this.verticalAccuracyMeters).append(this.timestamp).append(this.locationDelay).append(this.bearingAccuracy).toHashCode();
    }

    /**
     * Compares every field that the constructor fills, plus nothing else; values are compared as
     * strings, so "1.0" and "1" count as different.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof Location)) {
            return false;
        }

        Location rhs = (Location) other;

        return (new EqualsBuilder())
                .append(this.locationStatus, rhs.locationStatus).append(this.altitude, rhs.altitude)
                .append(this.speedAccuracyMetersPerSecond, rhs.speedAccuracyMetersPerSecond)
                .append(this.provider, rhs.provider).append(this.bearing, rhs.bearing)
                .append(this.latitude, rhs.latitude).append(this.accuracy, rhs.accuracy)
                .append(this.speed, rhs.speed).append(this.longitude, rhs.longitude)
                .append(this.verticalAccuracyMeters, rhs.verticalAccuracyMeters)
                .append(this.timestamp, rhs.timestamp).append(this.locationDelay, rhs.locationDelay)
                .append(this.bearingAccuracy, rhs.bearingAccuracy)
                .isEquals();
    }

    public String getAccuracy() {
        return this.accuracy;
    }

    public String getActivityConfidence() {
        return this.activityConfidence;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public String getAltitude() {
        return this.altitude;
    }

    public String getBearing() {
        return this.bearing;
    }

    public String getBearingAccuracy() {
        return this.bearingAccuracy;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getLocationDelay() {
        return this.locationDelay;
    }

    public String getLocationStatus() {
        return this.locationStatus;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getSpeed() {
        return this.speed;
    }

    public String getSpeedAccuracyMetersPerSecond() {
        return this.speedAccuracyMetersPerSecond;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    public String getVerticalAccuracyMeters() {
        return this.verticalAccuracyMeters;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * The activity fields are set only through these setters. They are serialized but take no part
     * in equals or hashCode.
     */
    public void setActivityConfidence(String activityConfidence) {
        this.activityConfidence = activityConfidence;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setBearing(String bearing) {
        this.bearing = bearing;
    }

    public void setBearingAccuracy(String bearingAccuracy) {
        this.bearingAccuracy = bearingAccuracy;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * The constructor writes seconds as decimal text here. This setter accepts any string as
     * given, with no parsing or unit check.
     */
    public void setLocationDelay(String locationDelay) {

        this.locationDelay = locationDelay;
    }

    public void setLocationStatus(String locationStatus) {
        this.locationStatus = locationStatus;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSpeedAccuracyMetersPerSecond(String speedAccuracyMetersPerSecond) {
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVerticalAccuracyMeters(String verticalAccuracyMeters) {
        this.verticalAccuracyMeters = verticalAccuracyMeters;
    }
}
