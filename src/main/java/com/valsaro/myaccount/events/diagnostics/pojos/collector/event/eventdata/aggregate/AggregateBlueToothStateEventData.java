/*
 * Aggregates Bluetooth activity for one reporting period: lists of state entries, discoverable
 * spans and per-device connection records, plus a connection count. These sit on top of the period
 * bounds and imeisvSvn kept by AggregateEventData. The three lists hold
 * AggregateBlueToothStateStateEventData, AggregateBlueToothStateDiscoverableEventData and
 * AggregateBlueToothStateConnectionStateEventData, each under its own snake_case key.
 * numberConnections is stored separately, not computed from the lists. equals and hashCode start
 * from the superclass result, then cover every field declared here, so a change inside any nested
 * entry changes both.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.AggregateEventData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateBlueToothStateEventData
    extends AggregateEventData
{

    /**
     * All three lists start empty, so a bare instance serializes empty arrays. The constructor,
     * setters and with methods replace them with the caller's list references.
     */
    @SerializedName("bluetooth_state")
    @Expose
    public List<AggregateBlueToothStateStateEventData> bluetoothState = new ArrayList<AggregateBlueToothStateStateEventData>();
    @SerializedName("discoverable_state")
    @Expose
    public List<AggregateBlueToothStateDiscoverableEventData> discoverableState = new ArrayList<AggregateBlueToothStateDiscoverableEventData>();
    @SerializedName("bluetooth_connection_state")
    @Expose
    public List<AggregateBlueToothStateConnectionStateEventData> bluetoothConnectionState = new ArrayList<AggregateBlueToothStateConnectionStateEventData>();
    /**
     * Independent count that defaults to 0. Nothing here keeps it in step with
     * bluetoothConnectionState or the per-device connection lists.
     */
    @SerializedName("number_connections")
    @Expose
    public long numberConnections;

    /**
     * Gson can use this constructor. Superclass fields come from its no-argument constructor, and
     * the lists stay empty.
     */
    public AggregateBlueToothStateEventData() {
    }

    /**
     * Superclass fields are set first. Each list is stored as passed, so a null argument leaves
     * that field null rather than empty.
     */
    public AggregateBlueToothStateEventData(List<AggregateBlueToothStateStateEventData> bluetoothState, List<AggregateBlueToothStateDiscoverableEventData> discoverableState, List<AggregateBlueToothStateConnectionStateEventData> bluetoothConnectionState, long numberConnections, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        this.bluetoothState = bluetoothState;
        this.discoverableState = discoverableState;
        this.bluetoothConnectionState = bluetoothConnectionState;
        this.numberConnections = numberConnections;
    }

    /**
     * 
     * @return
     *     The bluetoothState
     */
    public List<AggregateBlueToothStateStateEventData> getBluetoothState() {
        // Returns the live list; edits through it change this object's equality and hash.
        return bluetoothState;
    }

    /**
     * 
     * @param bluetoothState
     *     The bluetooth_state
     */
    public void setBluetoothState(List<AggregateBlueToothStateStateEventData> bluetoothState) {
        this.bluetoothState = bluetoothState;
    }

    /**
     * 
     * @return
     *     The discoverableState
     */
    public List<AggregateBlueToothStateDiscoverableEventData> getDiscoverableState() {
        return discoverableState;
    }

    /**
     * 
     * @param discoverableState
     *     The discoverable_state
     */
    public void setDiscoverableState(List<AggregateBlueToothStateDiscoverableEventData> discoverableState) {
        this.discoverableState = discoverableState;
    }

    /**
     * 
     * @return
     *     The bluetoothConnectionState
     */
    public List<AggregateBlueToothStateConnectionStateEventData> getBluetoothConnectionState() {
        return bluetoothConnectionState;
    }

    /**
     * 
     * @param bluetoothConnectionState
     *     The bluetooth_connection_state
     */
    public void setBluetoothConnectionState(List<AggregateBlueToothStateConnectionStateEventData> bluetoothConnectionState) {
        this.bluetoothConnectionState = bluetoothConnectionState;
    }

    /**
     * 
     * @return
     *     The numberConnections
     */
    public long getNumberConnections() {
        return numberConnections;
    }

    /**
     * 
     * @param numberConnections
     *     The number_connections
     */
    public void setNumberConnections(long numberConnections) {
        this.numberConnections = numberConnections;
    }

    @Override
    public String toString() {
        // Reflection also walks into AggregateEventData's fields, and each list element prints
        // through its own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Mixes in the superclass hash first, then the three lists through their ordered
        // List.hashCode, which uses each element's hashCode, and finally the count.
        return new HashCodeBuilder()
            .appendSuper(super.hashCode()).append(bluetoothState).append(discoverableState).append(bluetoothConnectionState).append(numberConnections).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateBlueToothStateEventData) == false) {
            return false;
        }
        AggregateBlueToothStateEventData rhs = ((AggregateBlueToothStateEventData) other);
        // Every part must match: super.equals, each list element by element in order, and
        // numberConnections. For example, two reports with identical lists but counts 3 and 4 are
        // unequal.
        return new EqualsBuilder()
            .appendSuper(super.equals(other)).append(bluetoothState, rhs.bluetoothState).append(discoverableState, rhs.discoverableState).append(bluetoothConnectionState, rhs.bluetoothConnectionState).append(numberConnections, rhs.numberConnections).isEquals();
    }

/**
 * Chainable setters for the fields declared here; each returns this typed as this class.
 */
public AggregateBlueToothStateEventData withBluetoothState(List<AggregateBlueToothStateStateEventData> bluetoothState) {
    this.bluetoothState = bluetoothState;
    return this;
}

public AggregateBlueToothStateEventData withDiscoverableState(List<AggregateBlueToothStateDiscoverableEventData> discoverableState) {
    this.discoverableState = discoverableState;
    return this;
}

public AggregateBlueToothStateEventData withBluetoothConnectionState(List<AggregateBlueToothStateConnectionStateEventData> bluetoothConnectionState) {
    this.bluetoothConnectionState = bluetoothConnectionState;
    return this;
}

public AggregateBlueToothStateEventData withNumberConnections(long numberConnections) {
    this.numberConnections = numberConnections;
    return this;
}

/**
 * Narrowing the return type lets new
 * AggregateBlueToothStateEventData().withPeriodStart(s).withPeriodEnd(e).withNumberConnections(2)
 * chain without casts.
 */
@Override
public AggregateBlueToothStateEventData withPeriodStart(Date periodStart) {
    super.withPeriodStart(periodStart);
    return this;
}

@Override
public AggregateBlueToothStateEventData withPeriodEnd(Date periodEnd) {
    super.withPeriodEnd(periodEnd);
    return this;
}

/**
 * Storage is left to the superclass; only the returned reference keeps this class's type.
 */
@Override
public AggregateBlueToothStateEventData withImeisvSvn(String imeisvSvn) {
    super.withImeisvSvn(imeisvSvn);
    return this;
}

}
