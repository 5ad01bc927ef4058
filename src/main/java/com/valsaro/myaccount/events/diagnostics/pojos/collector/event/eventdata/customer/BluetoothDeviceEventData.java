/*
 * Wraps a single BluetoothDevice as a Gson-mapped event payload extending BaseEventData. The two
 * constructors differ only in whether the inherited imeisvSvn is set through super. equals and
 * hashCode each combine the superclass result with device, so BluetoothDevice needs its own
 * consistent equals and hashCode for these to behave.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.BluetoothDevice;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BluetoothDeviceEventData
    extends BaseEventData
{
	/**
     * The device information
     * 
     */
    @SerializedName("device")
    @Expose
    public BluetoothDevice device;
    /**
     * The device information
     * 
     * @return
     *     The device
     */
    public BluetoothDevice getDevice() {
        return device;
    }
    /**
     * The device information
     * 
     * @param device
     *     The device
     */
    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
    
    public BluetoothDeviceEventData withDevice(BluetoothDevice device) {
        this.device = device;
        return this;
    }
    
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // A null device contributes 0, so the result is then (17 * 37 + super.hashCode()) * 37.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(device).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof BluetoothDeviceEventData) == false) {
            return false;
        }
        BluetoothDeviceEventData rhs = ((BluetoothDeviceEventData) other);
        // The appendSuper step runs first, and once it reports false EqualsBuilder skips the
        // device comparison.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(device, rhs.device).isEquals();
    }
    
    public BluetoothDeviceEventData() {
        super();
    }
    public BluetoothDeviceEventData(BluetoothDevice device, String imeisvSvn) {
    	super(imeisvSvn);
        this.device = device;
    }
    /**
     * Re-declared only to return BluetoothDeviceEventData, so chained with* calls keep access to
     * withDevice.
     */
    @Override
    public BluetoothDeviceEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
