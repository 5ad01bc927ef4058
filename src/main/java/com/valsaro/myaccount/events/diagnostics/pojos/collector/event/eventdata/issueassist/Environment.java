package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issueassist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Environment Class Get the Environment info.
 */
public class Environment {
    
    /** The neighbor cells. */
    @Expose
    @SerializedName("neighborCells")
    public List<CellInfo> neighborCells = new ArrayList<CellInfo>();
    
    /** The connectivity type. */
    @Expose
    @SerializedName("connectivityType")
    public long connectivityType;
    
    /** The data roaming enabled. */
    @Expose
    @SerializedName("dataRoamingEnabled")
    public String dataRoamingEnabled;
    
    /** The location info. */
    @Expose
    @SerializedName("locationInfo")
    public LocationInfo locationInfo;
    
    /** The network type. */
    @Expose
    @SerializedName("networkType")
    public long networkType;
    
    /** The primary cell. */
    @Expose
    @SerializedName("primaryCell")
    public CellInfo primaryCell;
    
    /** The roaming data. */
    @Expose
    @SerializedName("roamingData")
    public String roamingData;
    
    /** The roaming network. */
    @Expose
    @SerializedName("roamingNetwork")
    public String roamingNetwork;
    
    /** The roaming voice. */
    @Expose
    @SerializedName("roamingVoice")
    public String roamingVoice;
    
    /** sim state. */
    @Expose
    @SerializedName("simState")
    public String simState;
    
    /** timestamp. */
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    
    /** The volte state. */
    @Expose
    @SerializedName("volteState")
    public String volteState;
    
    /** The wifi active. */
    @Expose
    @SerializedName("wifiActive")
    public String wifiActive;
    
    /** The wifi signal strength. */
    @Expose
    @SerializedName("wifiSignalStrength")
    public long wifiSignalStrength;

    
    /**
     * Instantiates a new environment.
     */
    public Environment() {
    }

    
    
    /**
     * Instantiates a new environment.
     *
     * @param connectivityType the connectivity type
     * @param dataRoamingEnabled the data roaming enabled
     * @param locationInfo the location info
     * @param neighborCells the neighbor cells
     * @param networkType the network type
     * @param primaryCell the primary cell
     * @param roamingData the roaming data
     * @param roamingNetwork the roaming network
     * @param roamingVoice the roaming voice
     * @param simState the sim state
     * @param timeStamp the time stamp
     * @param volteState the volte state
     * @param wifiActive the wifi active
     * @param wifiSignalStrength the wifi signal strength
     */
    public Environment(
        final long connectivityType, 
        final String dataRoamingEnabled, 
        final LocationInfo locationInfo, 
        final List<CellInfo> neighborCells, 
        final long networkType, 
        final CellInfo primaryCell, 
        final String roamingData, 
        final String roamingNetwork, 
        final String roamingVoice, 
        final String simState, 
        final String timeStamp, 
        final String volteState, 
        final String wifiActive, 
        final long wifiSignalStrength) {
        // This constructor overwrites every field, including neighborCells, so the empty-list
        // default applies only after the no-argument constructor.
        super();
        this.connectivityType = connectivityType;
        this.dataRoamingEnabled = dataRoamingEnabled;
        this.locationInfo = locationInfo;
        // Stores the caller's list itself, not a copy, and replaces the empty ArrayList default.
        // Passing null leaves neighborCells null. Later changes to the caller's list show up here
        // and in equals and hashCode.
        this.neighborCells = neighborCells;
        this.networkType = networkType;
        this.primaryCell = primaryCell;
        this.roamingData = roamingData;
        this.roamingNetwork = roamingNetwork;
        this.roamingVoice = roamingVoice;
        this.simState = simState;
        // The parameter timeStamp fills the field timestamp, which is serialized under the key
        // "timestamp".
        this.timestamp = timeStamp;
        this.volteState = volteState;
        this.wifiActive = wifiActive;
        this.wifiSignalStrength = wifiSignalStrength;
    }

    
    

    /**
     * Gets the connectivity type.
     *
     * @return the connectivity type
     */
    public long getConnectivityType() {
        // This is a long with a default of 0, so a missing connectivityType and a real 0 that was
        // sent look the same.
        return connectivityType;
    }

    /**
     * Gets the data roaming enabled.
     *
     * @return the data roaming enabled
     */
    public String getDataRoamingEnabled() {
        return dataRoamingEnabled;
    }

    /**
     * Gets the location info.
     *
     * @return the location info
     */
    public LocationInfo getLocationInfo() {
        // May be null. Unlike neighborCells, this field gets no default value anywhere in this
        // class.
        return locationInfo;
    }

    /**
     * Gets the neighbor cells.
     *
     * @return the neighbor cells
     */
    public List<CellInfo> getNeighborCells() {
        // Returns the live list, so adding or removing cells through it changes this Environment.
        // It is an empty ArrayList after the no-argument constructor, but it is null if null was
        // passed to the constructor, the setter or withNeighborCells.
        return neighborCells;
    }

    /**
     * Gets the network type.
     *
     * @return the network type
     */
    public long getNetworkType() {
        return networkType;
    }

    /**
     * Gets the primary cell.
     *
     * @return the primary cell
     */
    public CellInfo getPrimaryCell() {
        // May be null, like locationInfo. No default cell is ever created.
        return primaryCell;
    }

    /**
     * Gets the roaming data.
     *
     * @return the roaming data
     */
    public String getRoamingData() {
        return roamingData;
    }

    /**
     * Gets the roaming network.
     *
     * @return the roaming network
     */
    public String getRoamingNetwork() {
        return roamingNetwork;
    }

    /**
     * Gets the roaming voice.
     *
     * @return the roaming voice
     */
    public String getRoamingVoice() {
        return roamingVoice;
    }

    /**
     * Gets the sim state.
     *
     * @return the sim state
     */
    public String getSimState() {
        return simState;
    }

    /**
     * Gets the time stamp.
     *
     * @return the time stamp
     */
    public String getTimestamp() {
        // This is a String, unlike the Date sendTimestamp in FailedMessageEventData. No parsing or
        // format check happens here.
        return timestamp;
    }

    /**
     * Gets the volte state.
     *
     * @return the volte state
     */
    public String getVolteState() {
        return volteState;
    }

    /**
     * Gets the wifi active.
     *
     * @return the wifi active
     */
    public String getWifiActive() {
        return wifiActive;
    }

    /**
     * Gets the wifi signal strength.
     *
     * @return the wifi signal strength
     */
    public long getWifiSignalStrength() {
        return wifiSignalStrength;
    }

    /**
     * Sets the connectivity type.
     *
     * @param connectivityType the new connectivity type
     */
    public void setConnectivityType(long connectivityType) {
        this.connectivityType = connectivityType;
    }

    /**
     * Sets the data roaming enabled.
     *
     * @param dataRoamingEnabled the new data roaming enabled
     */
    public void setDataRoamingEnabled(String dataRoamingEnabled) {
        this.dataRoamingEnabled = dataRoamingEnabled;
    }

    /**
     * Sets the location info.
     *
     * @param locationInfo the new location info
     */
    public void setLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    /**
     * Sets the neighbor cells.
     *
     * @param neighborCells the new neighbor cells
     */
    public void setNeighborCells(List<CellInfo> neighborCells) {
        // Keeps the given list by reference. Null is accepted and replaces the empty default.
        this.neighborCells = neighborCells;
    }

    /**
     * Sets the network type.
     *
     * @param networkType the new network type
     */
    public void setNetworkType(long networkType) {
        this.networkType = networkType;
    }

    /**
     * Sets the primary cell.
     *
     * @param primaryCell the new primary cell
     */
    public void setPrimaryCell(CellInfo primaryCell) {
        this.primaryCell = primaryCell;
    }

    /**
     * Sets the roaming data.
     *
     * @param roamingData the new roaming data
     */
    public void setRoamingData(String roamingData) {
        this.roamingData = roamingData;
    }

    /**
     * Sets the roaming network.
     *
     * @param roamingNetwork the new roaming network
     */
    public void setRoamingNetwork(String roamingNetwork) {
        this.roamingNetwork = roamingNetwork;
    }

    /**
     * Sets the roaming voice.
     *
     * @param roamingVoice the new roaming voice
     */
    public void setRoamingVoice(String roamingVoice) {
        this.roamingVoice = roamingVoice;
    }

    /**
     * Sets the sim state.
     *
     * @param simState the new sim state
     */
    public void setSimState(String simState) {
        this.simState = simState;
    }

    /**
     * Sets the time stamp.
     *
     * @param timeStamp the new time stamp
     */
    public void setTimestamp(String timeStamp) {
        this.timestamp = timeStamp;
    }

    /**
     * Sets the volte state.
     *
     * @param volteState the new volte state
     */
    public void setVolteState(String volteState) {
        this.volteState = volteState;
    }

    /**
     * Sets the wifi active.
     *
     * @param wifiActive the new wifi active
     */
    public void setWifiActive(String wifiActive) {
        this.wifiActive = wifiActive;
    }

    /**
     * Sets the wifi signal strength.
     *
     * @param wifiSignalStrength the new wifi signal strength
     */
    public void setWifiSignalStrength(long wifiSignalStrength) {
        this.wifiSignalStrength = wifiSignalStrength;
    }

    /**
     * With connectivity type.
     *
     * @param connectivityType the connectivity type
     * @return the environment
     */
    public Environment withConnectivityType(long connectivityType) {
        // Each with method changes this instance and returns it for chaining. None of them makes a
        // copy.
        this.connectivityType = connectivityType;
        return this;
    }

    /**
     * With data roaming enabled.
     *
     * @param dataRoamingEnabled the data roaming enabled
     * @return the environment
     */
    public Environment withDataRoamingEnabled(String dataRoamingEnabled) {
        this.dataRoamingEnabled = dataRoamingEnabled;
        return this;
    }

    /**
     * With location info.
     *
     * @param locationInfo the location info
     * @return the environment
     */
    public Environment withLocationInfo(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
        return this;
    }

    /**
     * With neighbor cells.
     *
     * @param neighborCells the neighbor cells
     * @return the environment
     */
    public Environment withNeighborCells(List<CellInfo> neighborCells) {
        // Shares the list the same way setNeighborCells does: the given list is stored, not a
        // copy.
        this.neighborCells = neighborCells;
        return this;
    }

    /**
     * With network type.
     *
     * @param networkType the network type
     * @return the environment
     */
    public Environment withNetworkType(long networkType) {
        this.networkType = networkType;
        return this;
    }

    /**
     * With primary cell.
     *
     * @param primaryCell the primary cell
     * @return the environment
     */
    public Environment withPrimaryCell(CellInfo primaryCell) {
        this.primaryCell = primaryCell;
        return this;
    }

    /**
     * With roaming data.
     *
     * @param roamingData the roaming data
     * @return the environment
     */
    public Environment withRoamingData(String roamingData) {
        this.roamingData = roamingData;
        return this;
    }

    /**
     * With roaming network.
     *
     * @param roamingNetwork the roaming network
     * @return the environment
     */
    public Environment withRoamingNetwork(String roamingNetwork) {
        this.roamingNetwork = roamingNetwork;
        return this;
    }

    /**
     * With roaming voice.
     *
     * @param roamingVoice the roaming voice
     * @return the environment
     */
    public Environment withRoamingVoice(String roamingVoice) {
        this.roamingVoice = roamingVoice;
        return this;
    }

    /**
     * With sim state.
     *
     * @param simState the sim state
     * @return the environment
     */
    public Environment withSimState(String simState) {
        this.simState = simState;
        return this;
    }

    /**
     * With time stamp.
     *
     * @param timeStamp the time stamp
     * @return the environment
     */
    public Environment withTimestamp(String timeStamp) {
        this.timestamp = timeStamp;
        return this;
    }

    /**
     * With volte state.
     *
     * @param volteState the volte state
     * @return the environment
     */
    public Environment withVolteState(String volteState) {
        this.volteState = volteState;
        return this;
    }

    /**
     * With wifi active.
     *
     * @param wifiActive the wifi active
     * @return the environment
     */
    public Environment withWifiActive(String wifiActive) {
        this.wifiActive = wifiActive;
        return this;
    }

    /**
     * With wifi signal strength.
     *
     * @param wifiSignalStrength the wifi signal strength
     * @return the environment
     */
    public Environment withWifiSignalStrength(long wifiSignalStrength) {
        this.wifiSignalStrength = wifiSignalStrength;
        return this;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and any object that is not an Environment.
        if ((other instanceof Environment) == false) {
            return false;
        }
        Environment rhs = ((Environment) other);
        // Nested values are compared through their own equals. LocationInfo and CellInfo compare
        // field by field, and the neighbor list compares element by element in order, so the same
        // cells in a different order are unequal. A null list and an empty list are also unequal.
        return new EqualsBuilder()
            .append(this.connectivityType, rhs.connectivityType)
            .append(this.dataRoamingEnabled, rhs.dataRoamingEnabled)
            .append(this.locationInfo, rhs.locationInfo)
            .append(this.neighborCells, rhs.neighborCells)
            .append(this.networkType, rhs.networkType)
            .append(this.primaryCell, rhs.primaryCell)
            .append(this.roamingData, rhs.roamingData)
            .append(this.roamingNetwork, rhs.roamingNetwork)
            .append(this.roamingVoice, rhs.roamingVoice)
            .append(this.simState, rhs.simState)
            .append(this.timestamp, rhs.timestamp)
            .append(this.volteState, rhs.volteState)
            .append(this.wifiActive, rhs.wifiActive)
            .append(this.wifiSignalStrength, rhs.wifiSignalStrength)
            .isEquals();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals so equal objects hash alike. The hash reaches into the
        // nested cells and location, so changing any of them after this object is used as a hash
        // key breaks lookups.
        return new HashCodeBuilder()
            .append(this.connectivityType)
            .append(this.dataRoamingEnabled)
            .append(this.locationInfo)
            .append(this.neighborCells)
            .append(this.networkType)
            .append(this.primaryCell)
            .append(this.roamingData)
            .append(this.roamingNetwork)
            .append(this.roamingVoice)
            .append(this.simState)
            .append(this.timestamp)
            .append(this.volteState)
            .append(this.wifiActive)
            .append(this.wifiSignalStrength)
            .toHashCode();
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection prints the nested objects and the list through their own toString methods, so
        // the cells and the location appear in full.
        return ToStringBuilder.reflectionToString(this);
    }


 
   
}
