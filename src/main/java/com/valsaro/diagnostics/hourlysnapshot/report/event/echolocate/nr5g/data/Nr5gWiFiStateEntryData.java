/*
 * Carries one integer Wi-Fi state for an event, written and read by Gson under the key
 * "getWiFiState"; the number is stored as given, with no check against any set of states.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gWiFiStateEntryData extends BaseEventData {

	/**
	 * Leaves the state at 0, so an unset instance looks the same as one that reported 0.
	 */
	public Nr5gWiFiStateEntryData() {
		super();
		
	}

	@Expose
	@SerializedName("getWiFiState")
	private int getWiFiState;

	/**
	 * 
	 * @return The getWiFiState
	 */
	public int getGetWiFiState() {
		return getWiFiState;
	}

	/**
	 * 
	 * @param getWiFiState
	 *            The getWiFiState
	 */
	public void setGetWiFiState(int getWiFiState) {
		this.getWiFiState = getWiFiState;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("getWiFiState", getWiFiState).toString();
	}

	public Nr5gWiFiStateEntryData(String type, int getWiFiState) {
		super(type);
		this.getWiFiState = getWiFiState;
	}

}
