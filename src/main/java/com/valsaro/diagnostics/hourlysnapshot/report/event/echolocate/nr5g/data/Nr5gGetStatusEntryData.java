package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gGetStatusEntryData extends BaseEventData {

	public Nr5gGetStatusEntryData() {
		super();
	}

	/**
	 * This is a primitive int. A key missing from parsed JSON leaves 0, and 0 is always
	 * serialized, so a reported 0 and no value look the same.
	 */
	@Expose
	@SerializedName("getNrStatus")
	private int getNrStatus;

	/**
	 * 
	 * @return The getNrStatus
	 */
	public int getGetNrStatus() {
		return getNrStatus;
	}

	/**
	 * 
	 * @param getNrStatus
	 *            The getNrStatus
	 */
	public void setGetNrStatus(int getNrStatus) {
		this.getNrStatus = getNrStatus;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("getNrStatus", getNrStatus).toString();
	}

	public Nr5gGetStatusEntryData(String type, int getNrStatus) {
		super(type);
		this.getNrStatus = getNrStatus;
	}

}
