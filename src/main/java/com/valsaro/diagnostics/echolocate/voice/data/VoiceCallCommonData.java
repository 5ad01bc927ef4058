/*
 * Gson payload holding the shared voice readings, with each field written under the snake_case key
 * in its @SerializedName. Several of its types differ from CommonVoiceData: the cell and location
 * ids are strings, sequence is a Double and timestamp is an untyped Object. The signal readings
 * are one list of strings instead of separate fields.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VoiceCallCommonData {

    @SerializedName("access_network_state_band")
    @Expose
    private String accessNetworkStateBand;
    /**
     * Starts as an empty list, so it stays empty when the JSON omits the key. A JSON null or
     * setAccessNetworkStateSignal(null) replaces it with null.
     */
    @SerializedName("access_network_state_signal")
    @Expose
    private List<String> accessNetworkStateSignal = new ArrayList<>();
    /**
     * Kept as text here, although CommonVoiceData stores the cell id as a long.
     */
    @SerializedName("cell_id")
    @Expose
    private String cellId;
    @SerializedName("location_id")
    @Expose
    private String locationId;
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
     * A Double here, while BaseVoiceIntent keeps the sequence as an int.
     */
    @SerializedName("sequence")
    @Expose
    private Double sequence;
    /**
     * Declared as Object, so Gson's default handling reads a JSON number into it as a Double and a
     * JSON string as a String.
     */
    @SerializedName("timestamp")
    @Expose
    private Object timestamp;

    public String getAccessNetworkStateBand() {
        return accessNetworkStateBand;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<String> getAccessNetworkStateSignal() {
        return accessNetworkStateSignal;
    }

    public String getCellId() {
        return cellId;
    }

    public String getLocationId() {
        return locationId;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public Double getLocationLong() {
        return locationLong;
    }

    public Double getLocationPrecision() {
        return locationPrecision;
    }

    public String getNetworkStateType() {
        return networkStateType;
    }

    public Double getSequence() {
        return sequence;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public void setAccessNetworkStateBand(String accessNetworkStateBand) {
        this.accessNetworkStateBand = accessNetworkStateBand;
    }

    /**
     * Keeps the given list reference without copying it.
     */
    public void setAccessNetworkStateSignal(List<String> accessNetworkStateSignal) {
        this.accessNetworkStateSignal = accessNetworkStateSignal;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    public void setLocationLong(Double locationLong) {
        this.locationLong = locationLong;
    }

    public void setLocationPrecision(Double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public void setNetworkStateType(String networkStateType) {
        this.networkStateType = networkStateType;
    }

    public void setSequence(Double sequence) {
        this.sequence = sequence;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }
}
