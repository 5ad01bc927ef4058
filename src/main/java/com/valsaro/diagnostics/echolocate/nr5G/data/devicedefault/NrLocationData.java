/*
 * Stores one location fix of the device as an ORMLite row in table NrLocationDataDCF. Column names
 * come from public constants that the field annotations share and that queries can also use. The
 * record keeps its own locationTimestamp next to the sampling timestamp held by the base class.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.devicedefault;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.echolocate.nr5G.data.EchoLocateNr5gBaseData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Location of the device.
 */
@DatabaseTable(tableName = "NrLocationDataDCF")
public class NrLocationData extends EchoLocateNr5gBaseData {
    /**
     * Renaming any of these constants renames the database column, so rows written under the old
     * name would no longer map to the field.
     */
    public static final String COLUMN_NAME_LOCATION_TIMESTAMP = "locationTimestamp";
    public static final String COLUMN_NAME_ALTITUDE = "altitude";
    public static final String COLUMN_NAME_ALTITUDE_PRECISION = "altitudePrecision";
    public static final String COLUMN_NAME_LAT = "latitude";
    public static final String COLUMN_NAME_LOCATION_AGE = "locationAge";
    public static final String COLUMN_NAME_LON = "longitude";
    public static final String COLUMN_NAME_PRECISION = "precision";
    /**
     * All measurements are boxed Float or Integer, so a fix that lacks a value, such as altitude,
     * stays null instead of reading as 0.
     */
    @DatabaseField(columnName = COLUMN_NAME_ALTITUDE)
    private Float                     altitude;
    @DatabaseField(columnName = COLUMN_NAME_ALTITUDE_PRECISION)
    private Float                     altitudePrecision;
    @DatabaseField(columnName = COLUMN_NAME_LAT)
    private Float                     latitude;
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_AGE)
    private Integer                   locationAge;
    /**
     * Separate from the inherited timestamp given to the constructor; it is set only through
     * setLocationTimestamp.
     */
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_TIMESTAMP)
    private Long                      locationTimestamp;
    @DatabaseField(columnName = COLUMN_NAME_LON)
    private Float                     longitude;
    @DatabaseField(columnName = COLUMN_NAME_PRECISION)
    private Float                     precision;

    /**
     * Needed by ORMLite to create instances when reading rows.
     */
    public NrLocationData() {
    }

    public NrLocationData(long timestamp) {
        super(timestamp);
    }


    public Float getAltitude() {
        return altitude;
    }

    public Float getAltitudePrecision() {
        return altitudePrecision;
    }

    public Float getLatitude() {
        return latitude;
    }

    public Integer getLocationAge() {
        return locationAge;
    }

    public Long getLocationTimestamp() {
        return locationTimestamp;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Float getPrecision() {
        return precision;
    }

    public void setAltitude(final Float altitude) {
        this.altitude = altitude;
    }

    public void setAltitudePrecision(final Float altitudePrecision) {
        this.altitudePrecision = altitudePrecision;
    }

    public void setLatitude(final Float latitude) {
        this.latitude = latitude;
    }

    public void setLocationAge(final Integer locationAge) {
        this.locationAge = locationAge;
    }

    public void setLocationTimestamp(final Long locationTimestamp) {
        this.locationTimestamp = locationTimestamp;
    }

    public void setLongitude(final Float longitude) {
        this.longitude = longitude;
    }

    public void setPrecision(final Float precision) {
        this.precision = precision;
    }

    /**
     * Prints the inherited timestamp and the measurements. locationTimestamp is not printed, so
     * two fixes that differ only in locationTimestamp print alike.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("timestamp", timestamp).append("altitude", altitude).append("altitudePrecision", altitudePrecision)
                .append("latitude", latitude).append("locationAge", locationAge).append("longitude", longitude).append("precision", precision).toString();
    }
}
