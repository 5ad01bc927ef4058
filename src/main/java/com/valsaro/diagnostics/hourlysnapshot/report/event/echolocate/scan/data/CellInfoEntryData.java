/*
 * Holds one Gson-mapped cell record: two lists of strings, four identifier strings, three Double
 * location values, a network state type, a Double scan time and a String timestamp. Gson fills it
 * through the no-args constructor and the @SerializedName keys, and code can use the
 * twelve-argument constructor, setters or chaining with* methods on the same fields. equals and
 * hashCode both cover all twelve fields in declaration order, so the object is mutable value data
 * with no checks on any value.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CellInfoEntryData {

    /**
     * Both signal lists start empty so that a payload missing either key, read through the no-args
     * constructor, yields an empty list instead of null.
     */
    @SerializedName("access_network_state_signal")
    @Expose
    private List<String> accessNetworkStateSignal = new ArrayList<String>();

    @SerializedName("access_network_state_signal2")
    @Expose
    private List<String> accessNetworkStateSignal2 = new ArrayList<String>();

    @SerializedName("mcc")
    @Expose
    private String mcc;

    @SerializedName("mnc")
    @Expose
    private String mnc;

    @SerializedName("cell_id")
    @Expose
    private String cellId;

    @SerializedName("location_id")
    @Expose
    private String locationId;

    /**
     * Latitude, longitude and precision are boxed Doubles, so a missing key leaves null and
     * unboxing one into a double would throw NullPointerException.
     */
    @SerializedName("location_lat")
    @Expose
    private Double locationLat;

    @SerializedName("location_long")
    @Expose
    private Double locationLong;

    @SerializedName("location_precision")
    @Expose
    private Double locationPrecision;

    @SerializedName("network_state_type")
    @Expose
    private String networkStateType;

    /**
     * scanTime is a Double while timestamp below is a String, so numeric and text time values are
     * read from JSON differently.
     */
    @SerializedName("scan_time")
    @Expose
    private Double scanTime;

    /**
     * Stored as a String here, while WifiScanResultsEntryData keeps its timestamp key as a Long,
     * so the same key name carries a different Java type in the two records.
     */
    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    /**
     * No args constructor for use in serialization
     * 
     */
    public CellInfoEntryData() {
    }

    /**
     * Uses instanceof, so a subclass instance can pass the type check; unlike
     * BandConditionEntryData there is no superclass part to compare.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CellInfoEntryData)) {
            return false;
        }
        CellInfoEntryData rhs = ((CellInfoEntryData) other);
        // Each pair goes through EqualsBuilder, which treats two nulls as equal; the Doubles use
        // Double.equals, so NaN equals NaN but 0.0 and -0.0 differ, and the lists must hold the
        // same strings in the same order.
        return new EqualsBuilder().append(accessNetworkStateSignal, rhs.accessNetworkStateSignal).append(accessNetworkStateSignal2, rhs.accessNetworkStateSignal2).append(mcc, rhs.mcc).append(mnc, rhs.mnc).append(cellId, rhs.cellId).append(locationId, rhs.locationId).append(locationLat, rhs.locationLat).append(locationLong, rhs.locationLong).append(locationPrecision, rhs.locationPrecision).append(networkStateType, rhs.networkStateType).append(scanTime, rhs.scanTime).append(timestamp, rhs.timestamp).isEquals();
    }

    /**
     * 
     * @return
     *     The accessNetworkStateSignal
     */
    public List<String> getAccessNetworkStateSignal() {
        // Returns the live list, not a copy, so edits through it change this record's equality and
        // hash.
        return accessNetworkStateSignal;
    }

    /**
     * 
     * @return
     *     The accessNetworkStateSignal2
     */
    public List<String> getAccessNetworkStateSignal2() {
        return accessNetworkStateSignal2;
    }

    /**
     * 
     * @return
     *     The cellId
     */
    public String getCellId() {
        return cellId;
    }

    /**
     * 
     * @return
     *     The locationId
     */
    public String getLocationId() {
        return locationId;
    }

    /**
     * 
     * @return
     *     The locationLat
     */
    public Double getLocationLat() {
        return locationLat;
    }

    /**
     * 
     * @return
     *     The locationLong
     */
    public Double getLocationLong() {
        return locationLong;
    }

    /**
     * 
     * @return
     *     The locationPrecision
     */
    public Double getLocationPrecision() {
        return locationPrecision;
    }

    /**
     * 
     * @return
     *     The mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * 
     * @return
     *     The mnc
     */
    public String getMnc() {
        return mnc;
    }

    /**
     * 
     * @return
     *     The networkStateType
     */
    public String getNetworkStateType() {
        return networkStateType;
    }

    /**
     * 
     * @return
     *     The scanTime
     */
    public Double getScanTime() {
        return scanTime;
    }

    /**
     * 
     * @return
     *     The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        // For a fresh instance the two empty lists each add hashCode 1 and the ten null fields add
        // 0, giving ((17*37+1)*37+1)*37^10 in wrapping int arithmetic; keep this field order
        // matched with equals when adding a field.
        return new HashCodeBuilder().append(accessNetworkStateSignal).append(accessNetworkStateSignal2).append(mcc).append(mnc).append(cellId).append(locationId).append(locationLat).append(locationLong).append(locationPrecision).append(networkStateType).append(scanTime).append(timestamp).toHashCode();
    }

    /**
     * 
     * @param accessNetworkStateSignal
     *     The accessNetworkStateSignal
     */
    public void setAccessNetworkStateSignal(List<String> accessNetworkStateSignal) {
        // Accepts null, which replaces the initial empty list, so later getters can return null.
        this.accessNetworkStateSignal = accessNetworkStateSignal;
    }

    /**
     * 
     * @param accessNetworkStateSignal2
     *     The accessNetworkStateSignal2
     */
    public void setAccessNetworkStateSignal2(List<String> accessNetworkStateSignal2) {
        this.accessNetworkStateSignal2 = accessNetworkStateSignal2;
    }

    /**
     * 
     * @param cellId
     *     The cellId
     */
    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    /**
     * 
     * @param locationId
     *     The locationId
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * 
     * @param locationLat
     *     The locationLat
     */
    public void setLocationLat(Double locationLat) {
        // No range check is made, so any Double, including null, is stored.
        this.locationLat = locationLat;
    }

    /**
     * 
     * @param locationLong
     *     The locationLong
     */
    public void setLocationLong(Double locationLong) {
        this.locationLong = locationLong;
    }

    /**
     * 
     * @param locationPrecision
     *     The locationPrecision
     */
    public void setLocationPrecision(Double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    /**
     * 
     * @param mcc
     *     The mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * 
     * @param mnc
     *     The mnc
     */
    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    /**
     * 
     * @param networkStateType
     *     The networkStateType
     */
    public void setNetworkStateType(String networkStateType) {
        this.networkStateType = networkStateType;
    }

    /**
     * 
     * @param scanTime
     *     The scanTime
     */
    public void setScanTime(Double scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * 
     * @param timestamp
     *     The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over the declared fields, so an added field appears
        // without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param accessNetworkStateSignal
     *     The accessNetworkStateSignal
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withAccessNetworkStateSignal(List<String> accessNetworkStateSignal) {
        // Does the same as the matching setter but returns this instance so several with* calls
        // can be chained on one object.
        this.accessNetworkStateSignal = accessNetworkStateSignal;
        return this;
    }

    /**
     * 
     * @param accessNetworkStateSignal2
     *     The accessNetworkStateSignal2
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withAccessNetworkStateSignal2(List<String> accessNetworkStateSignal2) {
        this.accessNetworkStateSignal2 = accessNetworkStateSignal2;
        return this;
    }

    /**
     * 
     * @param cellId
     *     The cellId
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withCellId(String cellId) {
        this.cellId = cellId;
        return this;
    }

    /**
     * 
     * @param locationId
     *     The locationId
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    /**
     * 
     * @param locationLat
     *     The locationLat
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withLocationLat(Double locationLat) {
        this.locationLat = locationLat;
        return this;
    }

    /**
     * 
     * @param locationLong
     *     The locationLong
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withLocationLong(Double locationLong) {
        this.locationLong = locationLong;
        return this;
    }

    /**
     * 
     * @param locationPrecision
     *     The locationPrecision
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withLocationPrecision(Double locationPrecision) {
        this.locationPrecision = locationPrecision;
        return this;
    }

    /**
     * 
     * @param mcc
     *     The mcc
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * 
     * @param mnc
     *     The mnc
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    /**
     * 
     * @param networkStateType
     *     The networkStateType
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withNetworkStateType(String networkStateType) {
        this.networkStateType = networkStateType;
        return this;
    }

    /**
     * 
     * @param scanTime
     *     The scanTime
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withScanTime(Double scanTime) {
        this.scanTime = scanTime;
        return this;
    }

    /**
     * 
     * @param timestamp
     *     The timestamp
     * @return
     *     This CellInfoEntryData instance
     */
    public CellInfoEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Twelve positional parameters in field order, with four consecutive Strings (mcc, mnc,
     * cellId, locationId) and three consecutive Doubles, so swapped arguments of the same type
     * still compile.
     */
    public CellInfoEntryData(List<String> accessNetworkStateSignal, List<String> accessNetworkStateSignal2, String mcc, String mnc, String cellId, String locationId, Double locationLat,
        Double locationLong,Double locationPrecision,String networkStateType,Double scanTime,String timestamp) {
        // Each argument is stored by reference as given, lists included, with no copying or
        // validation.
        this.accessNetworkStateSignal = accessNetworkStateSignal;
        this.accessNetworkStateSignal2 = accessNetworkStateSignal2;
        this.mcc = mcc;
        this.mnc = mnc;
        this.cellId = cellId;
        this.locationId = locationId;
        this.locationLat = locationLat;
        this.locationLong = locationLong;
        this.locationPrecision = locationPrecision;
        this.networkStateType = networkStateType;
        this.scanTime = scanTime;
        this.timestamp = timestamp;
    }
}
