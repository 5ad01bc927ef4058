/*
 * Holds one snapshot of a call's network and location context, which Gson maps to and from JSON
 * through the key on each field. VoiceCallDetailedStateEntryData and
 * VoiceCallImsSignallingMessageEntryData each carry one as eventInfo, so this class's equals and
 * hashCode feed into theirs. The fields are public and are also reachable through get/set pairs
 * and with methods. The with methods change this same object and return it. The nested
 * NetworkStateType enum converts between a state's JSON text and its constant.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VoiceCallCommonData {

    /**
     * Starts as an empty list, so an instance made by the no-arg constructor, including one Gson
     * fills from JSON that lacks this key, has no null here. The full constructor, setter and with
     * method store the caller's list itself, so later edits to that list show through and change
     * hashCode.
     */
    @SerializedName("access_network_state_signal")
    @Expose
    public List<String> accessNetworkStateSignal = new ArrayList<>();
    /**
     * This and the three location fields are primitive doubles, so they read as 0.0 when the JSON
     * omits them; a real zero and a missing value look the same.
     */
    @SerializedName("sequence")
    @Expose
    public double sequence;
    @SerializedName("network_state_type")
    @Expose
    public NetworkStateType networkStateType;
    @SerializedName("access_network_state_band")
    @Expose
    public String accessNetworkStateBand;
    /**
     * Typed Object, so Gson keeps whatever the JSON holds, such as a String for "5" or a Double
     * for 5. Because equals compares by that runtime type, the number and the text do not match.
     */
    @SerializedName("timestamp")
    @Expose
    public Object timestamp;
    @SerializedName("location_lat")
    @Expose
    public double locationLat;
    @SerializedName("location_long")
    @Expose
    public double locationLong;
    @SerializedName("location_precision")
    @Expose
    public double locationPrecision;
    @SerializedName("cell_id")
    @Expose
    public String cellId;
    @SerializedName("location_id")
    @Expose
    public String locationId;

    public VoiceCallCommonData() {
    }

    /**
     * The arguments come in a different order from the field declarations, with the list fifth.
     * The compiler cannot catch swapped latitude, longitude and precision, because all three are
     * double.
     */
    public VoiceCallCommonData(double sequence, NetworkStateType networkStateType, String accessNetworkStateBand, Object timestamp, List<String> accessNetworkStateSignal, double locationLat, double locationLong, double locationPrecision, String cellId, String locationId) {
        super();
        this.sequence = sequence;
        this.networkStateType = networkStateType;
        this.accessNetworkStateBand = accessNetworkStateBand;
        this.timestamp = timestamp;
        this.accessNetworkStateSignal = accessNetworkStateSignal;
        this.locationLat = locationLat;
        this.locationLong = locationLong;
        this.locationPrecision = locationPrecision;
        this.cellId = cellId;
        this.locationId = locationId;
    }

    public String getAccessNetworkStateBand() {
        return accessNetworkStateBand;
    }

    public void setAccessNetworkStateBand(String accessNetworkStateBand) {
        this.accessNetworkStateBand = accessNetworkStateBand;
    }

    /**
     * Each with method sets its field and returns this, so new
     * VoiceCallCommonData().withSequence(1).withCellId("a") fills one instance in a single
     * expression.
     */
    public VoiceCallCommonData withAccessNetworkStateBand(String accessNetworkStateBand) {
        this.accessNetworkStateBand = accessNetworkStateBand;
        return this;
    }

    public List<String> getAccessNetworkStateSignal() {
        return accessNetworkStateSignal;
    }

    public void setAccessNetworkStateSignal(List<String> accessNetworkStateSignal) {
        this.accessNetworkStateSignal = accessNetworkStateSignal;
    }

    public VoiceCallCommonData withAccessNetworkStateSignal(List<String> accessNetworkStateSignal) {
        this.accessNetworkStateSignal = accessNetworkStateSignal;
        return this;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public VoiceCallCommonData withCellId(String cellId) {
        this.cellId = cellId;
        return this;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public VoiceCallCommonData withLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    public double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    public VoiceCallCommonData withLocationLat(double locationLat) {
        this.locationLat = locationLat;
        return this;
    }

    public double getLocationLong() {
        return locationLong;
    }

    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    public VoiceCallCommonData withLocationLong(double locationLong) {
        this.locationLong = locationLong;
        return this;
    }

    public double getLocationPrecision() {
        return locationPrecision;
    }

    public void setLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public VoiceCallCommonData withLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
        return this;
    }

    public NetworkStateType getNetworkStateType() {
        return networkStateType;
    }

    public void setNetworkStateType(NetworkStateType networkStateType) {
        this.networkStateType = networkStateType;
    }

    public VoiceCallCommonData withNetworkStateType(NetworkStateType networkStateType) {
        this.networkStateType = networkStateType;
        return this;
    }

    public double getSequence() {
        return sequence;
    }

    public void setSequence(double sequence) {
        this.sequence = sequence;
    }

    public VoiceCallCommonData withSequence(double sequence) {
        this.sequence = sequence;
        return this;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public VoiceCallCommonData withTimestamp(Object timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public String toString() {
        // Reflection lists every field by name; networkStateType prints through the enum's
        // toString, so _3_G shows as 3G.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same ten fields in the same order that equals compares them, so equal
        // objects get equal hashes. Doubles are hashed from their bit pattern.
        return new HashCodeBuilder()
                .append(sequence)
                .append(networkStateType)
                .append(accessNetworkStateBand)
                .append(timestamp)
                .append(accessNetworkStateSignal)
                .append(locationLat)
                .append(locationLong)
                .append(locationPrecision)
                .append(cellId)
                .append(locationId)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof and returns false; an instance of a subclass passes.
        if ((other instanceof VoiceCallCommonData) == false) {
            return false;
        }
        VoiceCallCommonData rhs = ((VoiceCallCommonData) other);
        // Doubles are compared by bit pattern, so NaN matches NaN while 0.0 and -0.0 differ. The
        // list matches only when it has equal elements in the same order.
        return new EqualsBuilder()
                .append(sequence, rhs.sequence)
                .append(networkStateType, rhs.networkStateType)
                .append(accessNetworkStateBand, rhs.accessNetworkStateBand)
                .append(timestamp, rhs.timestamp)
                .append(accessNetworkStateSignal, rhs.accessNetworkStateSignal)
                .append(locationLat, rhs.locationLat)
                .append(locationLong, rhs.locationLong)
                .append(locationPrecision, rhs.locationPrecision)
                .append(cellId, rhs.cellId)
                .append(locationId, rhs.locationId)
                .isEquals();
    }

    public enum NetworkStateType {

        @SerializedName("LTE")
        LTE("LTE"),
        @SerializedName("WFC2")
        WFC_2("WFC2"),
        @SerializedName("WFC1")
        WFC_1("WFC1"),
        @SerializedName("3G")
        _3_G("3G"),
        @SerializedName("2G")
        _2_G("2G"),
        @SerializedName("SEARCHING")
        SEARCHING("SEARCHING"),
        @SerializedName("AIRPLANE")
        AIRPLANE("AIRPLANE"),
        @SerializedName("VIDEO")
        VIDEO("VIDEO"),
        @SerializedName("NA")
        NA("NA");
        public final String value;
        public final static Map<String, NetworkStateType> byValue = new HashMap<String, NetworkStateType>();

        static {
            // Fills the lookup once, when the class loads. If two constants shared a value, only
            // the later one would stay reachable.
            for (NetworkStateType type: NetworkStateType.values()) {
                byValue.put(type.value, type);
            }
        }

        private NetworkStateType(String value) {
            this.value = value;
        }

        /**
         * Looks the text up in byValue: "3G" gives _3_G, while "3g", an unknown value or null
         * throws IllegalArgumentException carrying the input. valueOf("3G") would fail, because
         * that constant's name is _3_G.
         */
        public static NetworkStateType fromValue(String value) {
            NetworkStateType type = byValue.get(value);
            if (type == null) {
                throw new IllegalArgumentException(value);
            }
            return type;
        }

        @Override
        public String toString() {
            return value;
        }

    }
}
