/*
 * Holds one data-network-type reading paired with a timestamp string, carried as event data. Gson
 * maps it to and from the JSON keys "timestamp" and "getDataNetworkType" through the @Expose and
 * @SerializedName annotations. The getters and setters only read and write the two fields, and the
 * three-argument constructor fills both after passing the type to the base class.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gDataNetworkTypeEntryData extends BaseEventData {

	/**
	 * The no-arg form leaves timestamp null and the network type 0, so an unset value cannot be
	 * told apart from a reported 0.
	 */
	public Nr5gDataNetworkTypeEntryData() {
		super();
	}

	@Expose
	@SerializedName("timestamp")
	private String timestamp;
	@Expose
	@SerializedName("getDataNetworkType")
	private int getDataNetworkType;


	public int getGetDataNetworkType() {
		return getDataNetworkType;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setGetDataNetworkType(int getDataNetworkType) {
		this.getDataNetworkType = getDataNetworkType;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("timestamp", timestamp).append("getDataNetworkType", getDataNetworkType)
				.toString();
	}

	public Nr5gDataNetworkTypeEntryData(String type, String timestamp, int getDataNetworkType) {
		super(type);
		this.timestamp = timestamp;
		this.getDataNetworkType = getDataNetworkType;
	}

}
