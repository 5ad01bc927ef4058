/*
 * Groups the connection intervals seen for one Bluetooth device, identified by a friendly name and
 * a MAC address string. Each interval is held as an
 * AggregateBlueToothStateConnectionStateConnectionEventData. AggregateBlueToothStateEventData
 * keeps a list of these under bluetooth_connection_state. Values arrive through the constructor,
 * setters or with methods. equals and hashCode treat two instances as equal only when name,
 * address and the full ordered interval list all match.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateBlueToothStateConnectionStateEventData
{

    /**
     * Both identifying strings are stored as given, with no format check or case normalisation, so
     * "AA:BB" and "aa:bb" make unequal objects.
     */
    @SerializedName("friendly_name")
    @Expose
    public String friendlyName;
    @SerializedName("mac_address")
    @Expose
    public String macAddress;
    /**
     * Empty by default. The constructor, setter and withBluetoothConnections keep the caller's
     * list reference, and null is accepted and stored as-is.
     */
    @SerializedName("bluetooth_connections")
    @Expose
    public List<AggregateBlueToothStateConnectionStateConnectionEventData> bluetoothConnections = new ArrayList<AggregateBlueToothStateConnectionStateConnectionEventData>();

    public AggregateBlueToothStateConnectionStateEventData() {
    }

    public AggregateBlueToothStateConnectionStateEventData(String friendlyName, String macAddress, List<AggregateBlueToothStateConnectionStateConnectionEventData> bluetoothConnections) {
        this.friendlyName = friendlyName;
        this.macAddress = macAddress;
        this.bluetoothConnections = bluetoothConnections;
    }

    /**
     * 
     * @return
     *     The friendlyName
     */
    public String getFriendlyName() {
        return friendlyName;
    }

    /**
     * 
     * @param friendlyName
     *     The friendly_name
     */
    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    /**
     * 
     * @return
     *     The macAddress
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * 
     * @param macAddress
     *     The mac_address
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    /**
     * 
     * @return
     *     The bluetoothConnections
     */
    public List<AggregateBlueToothStateConnectionStateConnectionEventData> getBluetoothConnections() {
        // Returns the live list, so appending intervals to it updates this object directly.
        return bluetoothConnections;
    }

    /**
     * 
     * @param bluetoothConnections
     *     The bluetooth_connections
     */
    public void setBluetoothConnections(List<AggregateBlueToothStateConnectionStateConnectionEventData> bluetoothConnections) {
        this.bluetoothConnections = bluetoothConnections;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Combines friendlyName, macAddress and the list's List.hashCode. A null field adds a
        // fixed multiplication step rather than throwing.
        return new HashCodeBuilder()
            .append(friendlyName).append(macAddress).append(bluetoothConnections).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateBlueToothStateConnectionStateEventData) == false) {
            return false;
        }
        AggregateBlueToothStateConnectionStateEventData rhs = ((AggregateBlueToothStateConnectionStateEventData) other);
        // Strings compare case-sensitively through String.equals, and the interval list compares
        // in order through List.equals.
        return new EqualsBuilder()
            .append(friendlyName, rhs.friendlyName).append(macAddress, rhs.macAddress).append(bluetoothConnections, rhs.bluetoothConnections).isEquals();
    }

/**
 * Chainable setters that write the same fields as the setters above.
 */
public AggregateBlueToothStateConnectionStateEventData withFriendlyName(String friendlyName) {
    this.friendlyName = friendlyName;
    return this;
}

public AggregateBlueToothStateConnectionStateEventData withMacAddress(String macAddress) {
    this.macAddress = macAddress;
    return this;
}

public AggregateBlueToothStateConnectionStateEventData withBluetoothConnections(List<AggregateBlueToothStateConnectionStateConnectionEventData> bluetoothConnections) {
    this.bluetoothConnections = bluetoothConnections;
    return this;
}

}
