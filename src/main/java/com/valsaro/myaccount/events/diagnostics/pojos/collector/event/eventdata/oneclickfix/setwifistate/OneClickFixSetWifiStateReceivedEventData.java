/*
 * Holds the payload of a received one-click-fix event that carries a requested Wi-Fi on/off state.
 * It adds a single boolean to the inherited fields. equals and hashCode fold the superclass result
 * in first and then the flag, so both must agree for a match. The fluent with methods change this
 * instance in place rather than copying it, and the inherited ones are redeclared so chained calls
 * keep this class as their type.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.setwifistate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixSetWifiStateReceivedEventData extends OneClickFixReceivedEventData {

	/**
	 * Serialized by Gson as new_wifi_state. When the key is absent or the no-arg constructor is
	 * used, the primitive stays false.
	 */
	@Expose
	@SerializedName("new_wifi_state")
	public boolean newWifiState;

	public OneClickFixSetWifiStateReceivedEventData() {

    }

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof OneClickFixSetWifiStateReceivedEventData))
			return false;
		OneClickFixSetWifiStateReceivedEventData r = (OneClickFixSetWifiStateReceivedEventData) o;
		// The superclass equality result is appended first, and a false there makes the whole
		// result false whatever the flag holds.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(newWifiState, r.newWifiState).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(newWifiState).toHashCode();
	}

	public boolean isNewWifiState() {
		return newWifiState;
	}

	public void setNewWifiState(boolean newWifiState) {
		this.newWifiState = newWifiState;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	public OneClickFixSetWifiStateReceivedEventData withNewWifiState(boolean newWifiState) {
		this.newWifiState = newWifiState;
		return this;
	}

    /**
     * The shared fields go to the superclass constructor first, and then the requested Wi-Fi state
     * is stored here.
     */
    public OneClickFixSetWifiStateReceivedEventData(boolean newWifiState, Result result, String resultDescription, String processId, String imeisvSvn) {
		super(result, resultDescription, processId, imeisvSvn);
		this.newWifiState = newWifiState;
	}

	/**
	 * Returns this as the subclass type, so withNewWifiState can still follow in the same chain.
	 */
	@Override
	public OneClickFixSetWifiStateReceivedEventData withResult(Result result) {
		super.withResult(result);
		return this;
	}

	@Override
	public OneClickFixSetWifiStateReceivedEventData withResultDescription(String resultDescription) {
		super.withResultDescription(resultDescription);
		return this;
	}

	@Override
	public OneClickFixSetWifiStateReceivedEventData withProcessId(String processId) {
		super.withProcessId(processId);
		return this;
	}

	@Override
	public OneClickFixSetWifiStateReceivedEventData withImeisvSvn(String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

}
