/*
 * Gives the Bluetooth device value semantics through Commons Lang reflection, so equals, hashCode
 * and toString follow whatever non-static, non-transient fields the class holds, with no field
 * list to keep in step.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The Bluetooth device of a BluetoothDeviceEventData. Compared and printed field by field.
 */
public class BluetoothDevice {

    public BluetoothDevice() {
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
