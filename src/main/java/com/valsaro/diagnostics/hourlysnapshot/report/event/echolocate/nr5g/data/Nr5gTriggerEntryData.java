/*
 * Records one trigger event for the report: a timestamp string, an integer trigger ID, a
 * triggerApp string and an integer delay, each mapped by Gson to the JSON key of the same name.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gTriggerEntryData extends BaseEventData {

	/**
	 * The no-arg form leaves both strings null and triggerId and triggerDelay at 0.
	 */
	public Nr5gTriggerEntryData() {
		super();
	}

	@Expose
	@SerializedName("timestamp")
	private String timestamp;
	@Expose
	@SerializedName("triggerId")
	private int triggerId;
	@Expose
	@SerializedName("triggerApp")
	private String triggerApp;
	@Expose
	@SerializedName("triggerDelay")
	private int triggerDelay;

	public String getTimestamp() {
		return timestamp;
	}

	public String getTriggerApp() {
		return triggerApp;
	}

	public int getTriggerDelay() {
		return triggerDelay;
	}

	public int getTriggerId() {
		return triggerId;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setTriggerApp(String triggerApp) {
		this.triggerApp = triggerApp;
	}

	public void setTriggerDelay(int triggerDelay) {
		this.triggerDelay = triggerDelay;
	}

	public void setTriggerId(int triggerId) {
		this.triggerId = triggerId;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("timestamp", timestamp).append("triggerId", triggerId)
				.append("triggerApp", triggerApp).append("triggerDelay", triggerDelay).toString();
	}

	/**
	 * triggerId and triggerDelay are both int, and timestamp and triggerApp are both String, so
	 * either pair can be swapped by mistake without a compile error.
	 */
	public Nr5gTriggerEntryData(String type, String timestamp, int triggerId, String triggerApp, int triggerDelay) {
		super(type);
		this.timestamp = timestamp;
		this.triggerId = triggerId;
		this.triggerApp = triggerApp;
		this.triggerDelay = triggerDelay;
	}

}
