/*
 * Holds the payload of a received one-click-fix event that asks for a new WFC on/off state. It
 * adds one boolean to the fields the superclass already holds. Two instances are equal, and hash
 * alike, only when the superclass comparison holds and the flags match. Each with method sets a
 * value on this same instance and returns it, so calls can be chained in any order.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.setwfcstate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixSetWfcStateReceivedEventData extends OneClickFixReceivedEventData {

	/**
	 * Gson reads and writes this under the key new_wfc_state. Because it is a primitive, an
	 * instance made by the no-arg constructor, or read from JSON without that key, holds false.
	 */
	@Expose
	@SerializedName("new_wfc_state")
	public boolean newWfcState;

	public OneClickFixSetWfcStateReceivedEventData() {

    }

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof OneClickFixSetWfcStateReceivedEventData))
			return false;
		OneClickFixSetWfcStateReceivedEventData r = (OneClickFixSetWfcStateReceivedEventData) o;
		// EqualsBuilder skips later appends once a comparison has failed, so the flag is compared
		// only after the superclass check passes.
		return new EqualsBuilder().appendSuper(super.equals(o)).append(newWfcState, r.newWfcState).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(newWfcState).toHashCode();
	}

	public boolean isNewWfcState() {
		return newWfcState;
	}

	public void setNewWfcState(boolean newWfcState) {
		this.newWfcState = newWfcState;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	public OneClickFixSetWfcStateReceivedEventData withNewWfcState(boolean newWfcState) {
		this.newWfcState = newWfcState;
		return this;
	}

    public OneClickFixSetWfcStateReceivedEventData(boolean newWfcState, Result result, String resultDescription, String processId, String imeisvSvn) {
		super(result, resultDescription, processId, imeisvSvn);
		this.newWfcState = newWfcState;
	}

	@Override
	public OneClickFixSetWfcStateReceivedEventData withResult(Result result) {
		super.withResult(result);
		return this;
	}

	@Override
	public OneClickFixSetWfcStateReceivedEventData withResultDescription(String resultDescription) {
		super.withResultDescription(resultDescription);
		return this;
	}

	@Override
	public OneClickFixSetWfcStateReceivedEventData withProcessId(String processId) {
		super.withProcessId(processId);
		return this;
	}

	@Override
	public OneClickFixSetWfcStateReceivedEventData withImeisvSvn(String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

}
