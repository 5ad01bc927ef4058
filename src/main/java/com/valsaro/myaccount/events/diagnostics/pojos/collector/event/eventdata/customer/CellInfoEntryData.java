package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Cell and location snapshot for one measurement. Unlike its siblings it does not extend
 * BaseEventData, so equals and hashCode have no super part. The location and scan values are
 * primitive doubles, so a key absent from the JSON reads as 0.0 and cannot be told apart from a
 * real 0.0 latitude or longitude.
 */
public class CellInfoEntryData {

    /**
     * The access network state in radio technology.
     * 
     */
    @SerializedName("access_network_state_signal")
    @Expose
    public List<String> accessNetworkStateSignal = new ArrayList<String>();
    /**
     * The access network state in location.
     * 
     */
    @SerializedName("access_network_state_signal2")
    @Expose
    public List<String> accessNetworkStateSignal2 = new ArrayList<String>();
    /**
     * The cell ID of the serving cell, if available.
     * 
     */
    @SerializedName("cell_id")
    @Expose
    public String cellId;
    /**
     * The location id of this measurement.
     * 
     */
    @SerializedName("location_id")
    @Expose
    public String locationId;
    /**
     * The latitude of the user's current location when the site information was gathered.
     * 
     */
    @SerializedName("location_lat")
    @Expose
    public double locationLat;
    /**
     * The longitude of the user's current location when the site information was gathered.
     * 
     */
    @SerializedName("location_long")
    @Expose
    public double locationLong;
    /**
     * The precision of the location when the site information was gathered.
     * 
     */
    @SerializedName("location_precision")
    @Expose
    public double locationPrecision;
    /**
     * The cellular technology generation in use by the current mobile network connection with which this measurement was scanned, in string format.
     * 
     */
    @SerializedName("network_state_type")
    @Expose
    public String networkStateType;
    /**
     * The scan time of this information, in floating point format
     * 
     */
    @SerializedName("scan_time")
    @Expose
    public double scanTime;
    /**
     * The timestamp of this information
     * 
     */
    @SerializedName("timestamp")
    @Expose
    public String timestamp;
    /**
     * The Mobile Country Code of this cell.
     * 
     */
    @SerializedName("mcc")
    @Expose
    public String mcc;
    /**
     * The Mobile Network Code of this cell.
     * 
     */
    @SerializedName("mnc")
    @Expose
    public String mnc;

    /**
     * The access network state in radio technology.
     * 
     * @return
     *     The accessNetworkStateSignal
     */
    public List<String> getAccessNetworkStateSignal() {
        // Returns the live list, not a copy. Changes made through it alter this object's equality
        // and hash, even while it sits in a hash-based collection.
        return accessNetworkStateSignal;
    }

    /**
     * The access network state in radio technology.
     * 
     * @param accessNetworkStateSignal
     *     The access_network_state_signal
     */
    public void setAccessNetworkStateSignal(List<String> accessNetworkStateSignal) {
        // Stores the given reference. A null argument replaces the default empty list and is kept
        // as null.
        this.accessNetworkStateSignal = accessNetworkStateSignal;
    }

    public CellInfoEntryData withAccessNetworkStateSignal(List<String> accessNetworkStateSignal) {
        this.accessNetworkStateSignal = accessNetworkStateSignal;
        return this;
    }

    /**
     * The access network state in location.
     * 
     * @return
     *     The accessNetworkStateSignal2
     */
    public List<String> getAccessNetworkStateSignal2() {
        return accessNetworkStateSignal2;
    }

    /**
     * The access network state in location.
     * 
     * @param accessNetworkStateSignal2
     *     The access_network_state_signal2
     */
    public void setAccessNetworkStateSignal2(List<String> accessNetworkStateSignal2) {
        // Stores the given reference, with the same sharing and null rules as the first signal
        // list.
        this.accessNetworkStateSignal2 = accessNetworkStateSignal2;
    }

    public CellInfoEntryData withAccessNetworkStateSignal2(List<String> accessNetworkStateSignal2) {
        this.accessNetworkStateSignal2 = accessNetworkStateSignal2;
        return this;
    } 

    /**
     * The cell ID of the serving cell, if available.
     * 
     * @return
     *     The cellId
     */
    public String getCellId() {
        return cellId;
    }

    /**
     * The cell ID of the serving cell, if available.
     * 
     * @param cellId
     *     The cell_id
     */
    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public CellInfoEntryData withCellId(String cellId) {
        this.cellId = cellId;
        return this;
    } 

    /**
     * The location id of this measurement.
     * 
     * @return
     *     The locationId
     */
    public String getLocationId() {
        return locationId;
    }

    /**
     * The location id of this measurement.
     * 
     * @param locationId
     *     The location_id
     */
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public CellInfoEntryData withLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    } 

    /**
     * The latitude of the user's current location when the site information was gathered.
     * 
     * @return
     *     The locationLat
     */
    public double getLocationLat() {
        return locationLat;
    }

    /**
     * The latitude of the user's current location when the site information was gathered.
     * 
     * @param locationLat
     *     The location_lat
     */
    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public CellInfoEntryData withLocationLat(double locationLat) {
        this.locationLat = locationLat;
        return this;
    } 

    /**
     * The longitude of the user's current location when the site information was gathered.
     * 
     * @return
     *     The locationLong
     */
    public double getLocationLong() {
        return locationLong;
    }

    /**
     * The longitude of the user's current location when the site information was gathered.
     * 
     * @param locationLong
     *     The location_long
     */
    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    public CellInfoEntryData withLocationLong(double locationLong) {
        this.locationLong = locationLong;
        return this;
    } 

    /**
     * The precision of the location when the site information was gathered.
     * 
     * @return
     *     The locationPrecision
     */
    public double getLocationPrecision() {
        return locationPrecision;
    }

    /**
     * The precision of the location when the site information was gathered.
     * 
     * @param locationPrecision
     *     The location_precision
     */
    public void setLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public CellInfoEntryData withLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
        return this;
    } 

    /**
     * The cellular technology generation in use by the current mobile network connection with which this measurement was scanned, in string format.
     * 
     * @return
     *     The networkStateType
     */
    public String getNetworkStateType() {
        return networkStateType;
    }

    /**
     * The cellular technology generation in use by the current mobile network connection with which this measurement was scanned, in string format.
     * 
     * @param networkStateType
     *     The network_state_type
     */
    public void setNetworkStateType(String networkStateType) {
        this.networkStateType = networkStateType;
    }

    public CellInfoEntryData withNetworkStateType(String networkStateType) {
        this.networkStateType = networkStateType;
        return this;
    } 

    /**
     * The scan time of this information, in floating point format
     * 
     * @return
     *     The scanTime
     */
    public double getScanTime() {
        return scanTime;
    }

    /**
     * The scan time of this information, in floating point format
     * 
     * @param scanTime
     *     The scan_time
     */
    public void setScanTime(double scanTime) {
        this.scanTime = scanTime;
    }

    public CellInfoEntryData withScanTime(double scanTime) {
        this.scanTime = scanTime;
        return this;
    } 

    /**
     * The timestamp of this information
     * 
     * @return
     *     The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * The timestamp of this information
     * 
     * @param timestamp
     *     The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public CellInfoEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    } 

    /**
     * The Mobile Country Code of this cell.
     * 
     * @return
     *     The mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * The Mobile Country Code of this cell.
     * 
     * @param mcc
     *     The mcc
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public CellInfoEntryData withMcc(String mcc) {
        this.mcc = mcc;
        return this;
    } 

    /**
     * The Mobile Network Code of this cell.
     * 
     * @return
     *     The mnc
     */
    public String getMnc() {
        return mnc;
    }

    /**
     * The Mobile Network Code of this cell.
     * 
     * @param mnc
     *     The mnc
     */
    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public CellInfoEntryData withMnc(String mnc) {
        this.mnc = mnc;
        return this;
    } 

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Covers the same twelve fields as equals, so a new field must be added to both. Doubles
        // are hashed by their bit pattern, which is consistent with how equals compares them.
        return new HashCodeBuilder()
        		.append(accessNetworkStateSignal)
        		.append(accessNetworkStateSignal2)
        		.append(mcc)
        		.append(mnc)
        		.append(cellId)
        		.append(locationId)
        		.append(locationLat)
        		.append(locationLong)
        		.append(locationPrecision)
        		.append(networkStateType)
        		.append(scanTime)
        		.append(timestamp).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CellInfoEntryData) == false) {
            return false;
        }
        CellInfoEntryData rhs = ((CellInfoEntryData) other);
        // Doubles are compared by bit pattern, not with ==. Two NaN latitudes count as equal,
        // while 0.0 and -0.0 do not. Lists are equal only with the same elements in the same
        // order, so ["a","b"] differs from ["b","a"].
        return new EqualsBuilder()
        		.append(accessNetworkStateSignal,rhs.accessNetworkStateSignal)
        		.append(accessNetworkStateSignal2,rhs.accessNetworkStateSignal2)
        		.append(mcc,rhs.mcc)
        		.append(mnc,rhs.mnc)
        		.append(cellId,rhs.cellId)
        		.append(locationId,rhs.locationId)
        		.append(locationLat,rhs.locationLat)
        		.append(locationLong,rhs.locationLong)
        		.append(locationPrecision,rhs.locationPrecision)
        		.append(networkStateType,rhs.networkStateType)
        		.append(scanTime,rhs.scanTime)
        		.append(timestamp,rhs.timestamp).isEquals();
    }

    /**
     * Both signal lists start empty, the Strings start null and the doubles 0.0. A JSON read
     * through this constructor leaves absent keys at these values.
     */
    public CellInfoEntryData() {
    }

    /**
     * Parameter order differs from field declaration order. mcc and mnc come right after the two
     * lists, and lat, long and precision are three adjacent doubles. Swapped arguments of the same
     * type compile without error.
     */
    public CellInfoEntryData(List<String> accessNetworkStateSignal,List<String> accessNetworkStateSignal2, String mcc,
    		String mnc, String cellId, String locationId, double locationLat,double locationLong, 
    		double locationPrecision, String networkStateType, double scanTime,String timestamp) {
        // The lists are stored as given, so this object shares them with the caller and keeps a
        // null argument as null.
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
