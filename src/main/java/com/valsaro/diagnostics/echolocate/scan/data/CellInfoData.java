/*
 * Holds one cell-info scan both as a row of the cellinfodata table and as a Serializable object,
 * so the same instance can be stored by ORMLite and carried as an Intent extra by
 * GenerateCellInfoReportEvent. It adds location, network and cell identity columns to the event
 * type and measurement date it inherits from BandCondition. Each of its two signal arrays is
 * written to a single column as serialized bytes rather than spread over several columns. The
 * constructors only forward the interval and date to BandCondition; every other field is filled
 * through setters or direct public access.
 */
package com.valsaro.diagnostics.echolocate.scan.data;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valsaro.diagnostics.devicehealth.util.ToStringUtil;

import java.io.Serializable;

/**
 * Models report of a CellInfo scan
 */

@DatabaseTable(tableName = CellInfoData.TABLE_NAME)
public class CellInfoData extends BandCondition implements Serializable {
    public static final String TABLE_NAME = "cellinfodata";

    /**
     * These constants are also the columnName values of the fields below, so code that names
     * columns through them keeps matching the schema.
     */
    public static final String COLUMN_NAME_LOCATION_ID = "locationId";
    public static final String COLUMN_NAME_LOCATION_LAT = "locationLat";
    public static final String COLUMN_NAME_LOCATION_LON = "locationLon";
    public static final String COLUMN_NAME_LOCATION_PRECISION = "locationPrecision";
    public static final String COLUMN_NAME_NETWORK_STATE_TYPE = "networkStateType";
    public static final String COLUMN_NAME_LOCATION_DELAY = "locationDelay";
    public static final String COLUMN_NAME_SCAN_TIME = "scanTime";
    public static final String COLUMN_NAME_MCC = "mcc";
    public static final String COLUMN_NAME_MNC = "mnc";
    public static final String COLUMN_NAME_CELL_ID = "cellId";
    public static final String COLUMN_NAME_LOCATION_ALTITUDE = "locationAltitude";
    public static final String COLUMN_NAME_STATE_SIGNAL = "accessNetworkStateSignal";
    public static final String COLUMN_NAME_STATE_SIGNAL_2 = "accessNetworkStateSignal2";
    /**
     * Both signal arrays get this length when an instance is created; setters can still swap in an
     * array of any length, since no length is checked.
     */
    public static final transient int ACCESS_NETWORK_STATE_SIGNAL_SIZE = 7;

    /**
     * The boxed Float, Long and String fields start null, so a value that was never set is stored
     * as a null column rather than a zero.
     */
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_ID)
    public String locationId;

    @DatabaseField(columnName = COLUMN_NAME_LOCATION_LAT)
    public Float locationLat;

    @DatabaseField(columnName = COLUMN_NAME_LOCATION_LON)
    public Float locationLon;

    @DatabaseField(columnName = COLUMN_NAME_LOCATION_PRECISION)
    public Float locationPrecision;

    @DatabaseField(columnName = COLUMN_NAME_NETWORK_STATE_TYPE)
    public String networkStateType;

    @DatabaseField(columnName = COLUMN_NAME_LOCATION_DELAY)
    public Long locationDelay;

    @DatabaseField(columnName = COLUMN_NAME_SCAN_TIME)
    public Float scanTime;

    @DatabaseField(columnName = COLUMN_NAME_MCC)
    public String mcc;

    @DatabaseField(columnName = COLUMN_NAME_MNC)
    public String mnc;

    @DatabaseField(columnName = COLUMN_NAME_CELL_ID)
    public String cellId;

    @DatabaseField(columnName = COLUMN_NAME_LOCATION_ALTITUDE)
    public Float locationAltitude;

    /**
     * With DataType.SERIALIZABLE, ORMLite stores the whole array as one serialized value, so its
     * elements can't be queried one by one; a fresh instance holds seven null slots.
     */
    @DatabaseField(columnName = COLUMN_NAME_STATE_SIGNAL, dataType=DataType.SERIALIZABLE)
    public String[] accessNetworkStateSignal = new String[ACCESS_NETWORK_STATE_SIGNAL_SIZE];

    @DatabaseField(columnName = COLUMN_NAME_STATE_SIGNAL_2, dataType=DataType.SERIALIZABLE)
    public String[] accessNetworkStateSignal2 = new String[ACCESS_NETWORK_STATE_SIGNAL_SIZE];

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows; the field
     * values then come from the row.
     */
    public CellInfoData() { }

    public String[] getAccessNetworkStateSignal() {
        return accessNetworkStateSignal;
    }

    public String[] getAccessNetworkStateSignal2() {
        return accessNetworkStateSignal2;
    }

    public String getCellId() {
        return cellId;
    }

    public Float getLocationAltitude() {
        return locationAltitude;
    }

    public Long getLocationDelay() {
        return locationDelay;
    }

    public String getLocationId() {
        return locationId;
    }

    public Float getLocationLat() {
        return locationLat;
    }

    public Float getLocationLon() {
        return locationLon;
    }

    public Float getLocationPrecision() {
        return locationPrecision;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getNetworkStateType() {
        return networkStateType;
    }

    public Float getScanTime() {
        return scanTime;
    }

    /**
     * The caller's array reference is kept as it is, so later changes the caller makes to that
     * array show up in this object.
     */
    public void setAccessNetworkStateSignal(String[] accessNetworkStateSignal) {
        this.accessNetworkStateSignal = accessNetworkStateSignal;
    }

    public void setAccessNetworkStateSignal2(String[] accessNetworkStateSignal2) {
        this.accessNetworkStateSignal2 = accessNetworkStateSignal2;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setLocationAltitude(Float locationAltitude) {
        this.locationAltitude = locationAltitude;
    }

    public void setLocationDelay(Long locationDelay) {
        this.locationDelay = locationDelay;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationLat(Float locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLon(Float locationLon) {
        this.locationLon = locationLon;
    }

    public void setLocationPrecision(Float locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setNetworkStateType(String networkStateType) {
        this.networkStateType = networkStateType;
    }

    public void setScanTime(Float scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public String toString() {
        return ToStringUtil.toString(this);
    }

    /**
     * Forwards the interval to BandCondition; measureDate stays null until it is set.
     */
    public CellInfoData(long measureInterval) {
        super(measureInterval);
    }

    /**
     * Forwards both values to BandCondition, which passes the interval up and stores measureDate.
     */
    public CellInfoData(long measureInterval, long measureDate) {
        super(measureInterval, measureDate);
    }
}
