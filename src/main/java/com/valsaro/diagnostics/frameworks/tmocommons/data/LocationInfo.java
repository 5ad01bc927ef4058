package com.valsaro.diagnostics.frameworks.tmocommons.data;

import android.location.Location;

import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

import java.io.Serializable;

/**
 * An object that models location information.
 */
public class LocationInfo implements Serializable {

  /** The location status key. */
  public static final String LOCATION_STATUS_KEY = "locationStatus";

  /**
   * The serialVersionUID.
   */
  private static final long serialVersionUID = 500L;

  /** The latitude. */
  private String latitude;

  /** The longitude. */
  private String longitude;

  /** The accuracy. */
  private String accuracy;

  /** The altitude. */
  private String altitude;

  /** The bearing. */
  private String bearing;

  /** The speed. */
  private String speed;

  /**
   * the speedAccuracyMetersPerSecond.
   */
  private String getSpeedAccuracyMetersPerSecond;

  /**
   * the verticalAccuracyMeters.
   */
  private String getVerticalAccuracyMeters;

  /** The provider. */
  private String provider;

  /** The timestamp. */
  private String timestamp;

  /** The location status */
  private LocationStatus locationStatus = LocationStatus.LOCATION_READY;

  /** Location status field name for data model. */
  public static final String LOCATION_STATUS_FIELD_NAME = "locationStatus";

  /**
   * Instantiates a new location info.
   *
   * @param location the location.
   */
  public LocationInfo(Location location) {
    if (location == null) {
      return;
    }
    if (location.getExtras() != null) {
      String name = location.getExtras().getString(LOCATION_STATUS_KEY);
      if (name != null) {
        locationStatus = LocationStatus.valueOf(name);
      }
    }
    this.latitude = String.valueOf(location.getLatitude());
    this.longitude = String.valueOf(location.getLongitude());
    this.accuracy = String.valueOf(location.getAccuracy());
    this.altitude = location.hasAltitude() ? String.valueOf(location.getAltitude()) : null;
    this.bearing = location.hasBearing() ? String.valueOf(location.getBearing()) : null;
    this.speed = location.hasSpeed() ? String.valueOf(location.getSpeed()) : null;
    this.provider = location.getProvider();

    if (DeviceUtils.isOreoDevice()) {
      this.getSpeedAccuracyMetersPerSecond = String.valueOf(location.getSpeedAccuracyMetersPerSecond());
      this.getVerticalAccuracyMeters = String.valueOf(location.getVerticalAccuracyMeters());
    }

    this.timestamp = String.valueOf(location.getTime());
  }

  /**
   * Are location status equal.
   *
   * @param other the other locationInfo.
   *
   * @return true if location status are equal.
   */
  private boolean areLocationStatusEqual(LocationInfo other) {
    return locationStatus == null
        ? other.locationStatus == null
        : locationStatus.equals(other.locationStatus);
  }

  /**
   * Compares two strings.
   *
   * @param s1 is string1
   * @param s2 is string2
   *
   * @return true if s1 == s2
   */
  private boolean areStringsEqual(String s1, String s2) {
    return s1 == null
        ? s2 == null
        : s1.equals(s2);
  }

  /** {@inheritDoc} */
  @Override
  public boolean equals(Object obj) {
    boolean result = false;
    if (this == obj) {
      result = true;
    } else if (obj == null) {
      result = false;
    } else if (getClass() != obj.getClass()) {
      result = false;
    } else {
      LocationInfo other = (LocationInfo) obj;
      result = areStringsEqual(latitude, other.latitude)
          && areStringsEqual(longitude, other.longitude)
          && areStringsEqual(accuracy, other.accuracy)
          && areStringsEqual(altitude, other.altitude)
          && areStringsEqual(bearing, other.bearing)
          && areStringsEqual(speed, other.speed)
          && areStringsEqual(provider, other.provider)
          && areStringsEqual(timestamp, other.timestamp)
          && areLocationStatusEqual(other)
          && areStringsEqual(getSpeedAccuracyMetersPerSecond, other.getSpeedAccuracyMetersPerSecond)
          && areStringsEqual(getVerticalAccuracyMeters, other.getVerticalAccuracyMeters);
    }
    return result;
  }

  /**
   * @return the accuracy
   */
  public String getAccuracy() {
    return accuracy;
  }

  /**
   * @return the altitude
   */
  public String getAltitude() {
    return altitude;
  }

  /**
   * @return the bearing
   */
  public String getBearing() {
    return bearing;
  }

  public String getLatitude() {
    return latitude;
  }

  public LocationStatus getLocationStatus() {
    return locationStatus;
  }

  public String getLongitude() {
    return longitude;
  }

  /**
   * @return the provider
   */
  public String getProvider() {
    return provider;
  }

  /**
   * @return the speed
   */
  public String getSpeed() {
    return speed;
  }


  public String getSpeedAccuracyMetersPerSecond() {
    return getSpeedAccuracyMetersPerSecond;
  }

  /**
   * @return the timestamp
   */
  public String getTimestamp() {
    return timestamp;
  }

  /**
   * @return the vertical accuracy in meters
   */
  public String getVerticalAccuracyMeters() {
    return getVerticalAccuracyMeters;
  }

  /** {@inheritDoc} */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
    result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
    result = prime * result + ((accuracy == null) ? 0 : accuracy.hashCode());
    result = prime * result + ((altitude == null) ? 0 : altitude.hashCode());
    result = prime * result + ((bearing == null) ? 0 : bearing.hashCode());
    result = prime * result + ((speed == null) ? 0 : speed.hashCode());
    result = prime * result + ((provider == null) ? 0 : provider.hashCode());
    result = prime * result + ((timestamp == null) ? 0 : timestamp.hashCode());
    result = prime * result + ((locationStatus == null) ? 0 : locationStatus.name().hashCode());
    result = prime * result + ((getSpeedAccuracyMetersPerSecond == null) ? 0 : getSpeedAccuracyMetersPerSecond.hashCode());
    result = prime * result + ((getVerticalAccuracyMeters == null) ? 0 : getVerticalAccuracyMeters.hashCode());
    return result;
  }

  /**
   * @param accuracy the accuracy to set
   */
  public void setAccuracy(String accuracy) {
    this.accuracy = accuracy;
  }

  /**
   * @param altitude the altitude to set
   */
  public void setAltitude(String altitude) {
    this.altitude = altitude;
  }

  /**
   * @param bearing the bearing to set
   */
  public void setBearing(String bearing) {
    this.bearing = bearing;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  /**
   * @param provider the provider to set
   */
  public void setProvider(String provider) {
    this.provider = provider;
  }

  /**
   * @param speed the speed to set
   */
  public void setSpeed(String speed) {
    this.speed = speed;
  }

  /**
   * @param getSpeedAccuracyMetersPerSecond String to set.
   */
  public void setSpeedAccuracyMetersPerSecond(String getSpeedAccuracyMetersPerSecond) {
    this.getSpeedAccuracyMetersPerSecond = getSpeedAccuracyMetersPerSecond;
  }

  /**
   * @param timestamp the timestamp to set
   */
  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * @param getVerticalAccuracyMeters the vertical accuracy to set, in meters
   */
  public void setVerticalAccuracyMeters(String getVerticalAccuracyMeters) {
    this.getVerticalAccuracyMeters = getVerticalAccuracyMeters;
  }

  @Override
  public String toString() {
    return "LocationInfo [locationStatus=" + locationStatus + ", latitude=" + latitude + ", longitude=" + longitude + ", accuracy=" + accuracy
            + ", altitude=" + altitude + ", bearing=" + bearing + ", speed=" + speed + ", provider=" + provider + ", timestamp=" + timestamp
            + ", getSpeedAccuracyMetersPerSecond=" + getSpeedAccuracyMetersPerSecond + ", getVerticalAccuracyMeters=" + getVerticalAccuracyMeters + "]";
  }

}
