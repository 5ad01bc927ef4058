/*
 * Holds one location fix tied to an EchoLocateLteId and stored in the LocationDataDCF table.
 * Latitude, longitude, altitude and precision are kept as floats, and the location delay and
 * location timestamp as longs. Every field is boxed, so an unknown value stays null in the row.
 * ORMLite uses the no-argument constructor when reading rows, and the timestamp constructor passes
 * the record time up to HsReportBaseData.
 */
package com.valsaro.diagnostics.echolocate.lte.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "LocationDataDCF")
public class LocationData extends EchoLocateLteBaseData {

  //column names
  public static final String COLUMN_NAME_LAT = "latitude";
  public static final String COLUMN_NAME_LON = "longitude";
  public static final String COLUMN_NAME_ALTITUDE = "altitude";
  public static final String COLUMN_NAME_PRECISION = "precision";
  public static final String COLUMN_NAME_LOCATION_DELAY = "locationDelay";
  public static final String COLUMN_NAME_LOCATION_TIMESTAMP = "locationTimestamp";

  /**
   * Float keeps about seven significant digits, so a latitude of 47.6062095 is stored near
   * 47.60621.
   */
  @DatabaseField(columnName = COLUMN_NAME_LAT)
  private Float latitude;
  @DatabaseField(columnName = COLUMN_NAME_LON)
  private Float longitude;
  @DatabaseField(columnName = COLUMN_NAME_ALTITUDE)
  private Float altitude;
  @DatabaseField(columnName = COLUMN_NAME_PRECISION)
  private Float precision;
  @DatabaseField(columnName = COLUMN_NAME_LOCATION_DELAY)
  private Long locationDelay;
  /**
   * Kept apart from the record timestamp passed to the constructor; the two are set independently.
   */
  @DatabaseField(columnName = COLUMN_NAME_LOCATION_TIMESTAMP)
  private Long locationTimestamp;

  public LocationData() {
    super();
  }

  public LocationData(long timestamp) {
    super(timestamp);
  }

  public Float getAltitude() {
    return altitude;
  }

  public Float getLatitude() {
    return latitude;
  }

  public Long getLocationDelay() {
    return locationDelay;
  }

  public Long getLocationTimestamp() { return locationTimestamp; }

  public Float getLongitude() {
    return longitude;
  }

  public Float getPrecision() {
    return precision;
  }

  public void setAltitude(Float altitude) {
    this.altitude = altitude;
  }

  public void setLatitude(Float latitude) {
    this.latitude = latitude;
  }

  public void setLocationDelay(Long locationDelay) {
    this.locationDelay = locationDelay;
  }

  public void setLocationTimestamp(Long locationTimestamp) {
    this.locationTimestamp = locationTimestamp;
  }

  public void setLongitude(Float longitude) {
    this.longitude = longitude;
  }

  public void setPrecision(Float precision) {
    this.precision = precision;
  }

}
