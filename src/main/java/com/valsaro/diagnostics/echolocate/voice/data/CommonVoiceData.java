/*
 * ORMLite entity that holds the radio and location readings shared by voice intent rows, which
 * reference it through BaseVoiceIntent. Every column name is a public constant, so query code can
 * use the same names as the annotations. Signal readings are stored as text. Location readings use
 * boxed types, so a missing value stays null, while cellId and locationId are primitives that read
 * 0 when never set. The getters and setters pass values through without checks or conversion.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;
import com.valsaro.diagnostics.hourlysnapshot.HsReportBaseData;

/**
 * Voice information shared by multiple voice intents.
 */
public class CommonVoiceData extends HsReportBaseData {

    public static final String COLUMN_NAME_CELL_ID = "cellId";
    public static final String COLUMN_NAME_ECIO = "ecio";
    public static final String COLUMN_NAME_LOCATION_ACCURACY = "locationAccuracy";
    public static final String COLUMN_NAME_LOCATION_ALTITUDE = "locationAltitude";
    public static final String COLUMN_NAME_LOCATION_DELAY = "locationDelay";
    public static final String COLUMN_NAME_LOCATION_ID = "locationId";
    public static final String COLUMN_NAME_LOCATION_LAT = "locationLat";
    public static final String COLUMN_NAME_LOCATION_LONG = "locationLong";
    public static final String COLUMN_NAME_NETWORK_STATE_BAND = "networkStateBand";
    public static final String COLUMN_NAME_NETWORK_STATE_TYPE = "networkStateType";
    public static final String COLUMN_NAME_RSCP = "rscp";
    public static final String COLUMN_NAME_RSPR = "rspr";
    public static final String COLUMN_NAME_RSRQ = "rsrq";
    public static final String COLUMN_NAME_RSSI = "rssi";
    public static final String COLUMN_NAME_SINR = "sinr";
    public static final String COLUMN_NAME_SNR = "snr";

    /**
     * Primitive long, so a row with no cell id stores 0 and reads back the same as a real id of 0.
     */
    @DatabaseField(columnName = COLUMN_NAME_CELL_ID)
    private long cellId;
    /**
     * Signal readings are strings, so SQL ordering on these columns is by text: "10" sorts before
     * "9".
     */
    @DatabaseField(columnName = COLUMN_NAME_ECIO)
    private String ecio;
    /**
     * Boxed Double, so a missing accuracy is stored and read back as null rather than 0.0.
     */
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_ACCURACY)
    private Double locationAccuracy;
    /**
     * Public, unlike the other fields, so code can write it directly without using the setter. It
     * is a Float while latitude and longitude are Doubles.
     */
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_ALTITUDE)
    public Float locationAltitude;
    /**
     * Boxed Long, so a missing delay remains null.
     */
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_DELAY)
    private Long locationDelay;
    /**
     * Primitive int, so an unset location id reads 0.
     */
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_ID)
    private int locationId;
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_LAT)
    private Double locationLat;
    @DatabaseField(columnName = COLUMN_NAME_LOCATION_LONG)
    private Double locationLong;
    @DatabaseField(columnName = COLUMN_NAME_NETWORK_STATE_BAND)
    private String networkStateBand;
    @DatabaseField(columnName = COLUMN_NAME_NETWORK_STATE_TYPE)
    private String networkStateType;

    @DatabaseField(columnName = COLUMN_NAME_RSCP)
    private String rscp;

    @DatabaseField(columnName = COLUMN_NAME_RSPR)
    private String rspr;

    @DatabaseField(columnName = COLUMN_NAME_RSRQ)
    private String rsrq;

    @DatabaseField(columnName = COLUMN_NAME_RSSI)
    private String rssi;

    @DatabaseField(columnName = COLUMN_NAME_SINR)
    private String sinr;

    @DatabaseField(columnName = COLUMN_NAME_SNR)
    private String snr;

    /**
     * No-argument constructor that ORMLite uses to build objects when reading rows.
     */
    public CommonVoiceData() {
    }

    public long getCellId() {
        return cellId;
    }

    public String getEcio() {
        return ecio;
    }

    /**
     * May return null; unboxing the result into a double without a null check throws
     * NullPointerException. The same applies to the other boxed getters.
     */
    public Double getLocationAccuracy() {
        return locationAccuracy;
    }

    public Float getLocationAltitude() {
        return locationAltitude;
    }

    public Long getLocationDelay() {
        return locationDelay;
    }

    public int getLocationId() {
        return locationId;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public Double getLocationLong() {
        return locationLong;
    }

    public String getNetworkStateBand() {
        return networkStateBand;
    }

    public String getNetworkStateType() {
        return networkStateType;
    }

    public String getRscp() {
        return rscp;
    }

    public String getRspr() {
        return rspr;
    }

    public String getRsrq() {
        return rsrq;
    }


    public String getRssi() {
        return rssi;
    }


    public String getSinr() {
        return sinr;
    }

    public String getSnr() {
        return snr;
    }

    public void setCellId(long cellId) {
        this.cellId = cellId;
    }

    public void setEcio(String ecio) {
        this.ecio = ecio;
    }

    public void setLocationAccuracy(Double locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    /**
     * Writes the same public field that other code can also set directly.
     */
    public void setLocationAltitude(Float locationAltitude) {
        this.locationAltitude = locationAltitude;
    }

    public void setLocationDelay(Long locationDelay) {
        this.locationDelay = locationDelay;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLong(Double locationLong) {
        this.locationLong = locationLong;
    }

    public void setNetworkStateBand(String networkStateBand) {
        this.networkStateBand = networkStateBand;
    }

    public void setNetworkStateType(String networkStateType) {
        this.networkStateType = networkStateType;
    }

    public void setRscp(String rscp) {
        this.rscp = rscp;
    }

    public void setRspr(String rspr) {
        this.rspr = rspr;
    }

    public void setRsrq(String rsrq) {
        this.rsrq = rsrq;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setSinr(String sinr) {
        this.sinr = sinr;
    }

    public void setSnr(String snr) {
        this.snr = snr;
    }

    /**
     * Passes the timestamp to HsReportBaseData; the other fields keep their defaults until set.
     */
    public CommonVoiceData(long timestamp) {
        super(timestamp);
    }
}
