/*
 * Gson event data for the connected Wi-Fi access point in a 5G report. Each field carries @Expose
 * and a @SerializedName matching its Java name, so the JSON keys keep the same spelling and case
 * as the fields. The getters and setters read and write the fields directly with no checks, and
 * toString lists every field of this class. Boxed fields are null until set, while the single
 * primitive field defaults to 0.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 5G event data for the connected Wi-Fi access point, copied from NrConnectedWifiData.
 * The no-argument constructor lets Gson create instances when parsing.
 */
public class Nr5gConnectedWifiStatusEntryData extends BaseEventData {

	/**
	 * Primitive long, so it always has a value and reads 0 when never set.
	 */
	@Expose
	@SerializedName("accessPointUpTime")
	private long accessPointUpTime;

	/**
	 * Upper-case name is kept as the JSON key, matching the Java field.
	 */
	@Expose
	@SerializedName("BSSID")
	private String BSSID;

	@Expose
	@SerializedName("BSSLoad")
	private String BSSLoad;

	@Expose
	@SerializedName("capabilities")
	private String capabilities;

	/**
	 * Boxed Integer fields distinguish an unset value, null, from a reported 0.
	 */
	@Expose
	@SerializedName("centerFreq0")
	private Integer centerFreq0;

	@Expose
	@SerializedName("centerFreq1")
	private Integer centerFreq1;

	@Expose
	@SerializedName("channelMode")
	private String channelMode;

	@Expose
	@SerializedName("channelWidth")
	private Integer channelWidth;

	@Expose
	@SerializedName("frequency")
	private Integer frequency;

	@Expose
	@SerializedName("operatorFriendlyName")
	private String operatorFriendlyName;

	@Expose
	@SerializedName("passportNetwork")
	private Integer passportNetwork;

	@Expose
	@SerializedName("rssiLevel")
	private Integer rssiLevel;

	@Expose
	@SerializedName("SSID")
	private String SSID;

	/**
	 * Leaves every field at its default; values come from setters or from Gson when parsing.
	 */
	public Nr5gConnectedWifiStatusEntryData() {
		super();
	}

	public long getAccessPointUpTime() {
		return accessPointUpTime;
	}

	/**
	 * Stores the value as given; no range check.
	 */
	public void setAccessPointUpTime(long accessPointUpTime) {
		this.accessPointUpTime = accessPointUpTime;
	}

	public String getBSSID() {
		return BSSID;
	}

	public void setBSSID(String BSSID) {
		this.BSSID = BSSID;
	}

	public String getBSSLoad() {
		return BSSLoad;
	}

	public void setBSSLoad(String BSSLoad) {
		this.BSSLoad = BSSLoad;
	}

	public String getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(String capabilities) {
		this.capabilities = capabilities;
	}

	public Integer getCenterFreq0() {
		return centerFreq0;
	}

	public void setCenterFreq0(Integer centerFreq0) {
		this.centerFreq0 = centerFreq0;
	}

	public Integer getCenterFreq1() {
		return centerFreq1;
	}

	public void setCenterFreq1(Integer centerFreq1) {
		this.centerFreq1 = centerFreq1;
	}

	public String getChannelMode() {
		return channelMode;
	}

	public void setChannelMode(String channelMode) {
		this.channelMode = channelMode;
	}

	public Integer getChannelWidth() {
		return channelWidth;
	}

	public void setChannelWidth(Integer channelWidth) {
		this.channelWidth = channelWidth;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public String getOperatorFriendlyName() {
		return operatorFriendlyName;
	}

	public void setOperatorFriendlyName(String operatorFriendlyName) {
		this.operatorFriendlyName = operatorFriendlyName;
	}

	public Integer getPassportNetwork() {
		return passportNetwork;
	}

	public void setPassportNetwork(Integer passportNetwork) {
		this.passportNetwork = passportNetwork;
	}

	/**
	 * Returns null when the value was never set, so callers unboxing it must handle that.
	 */
	public Integer getRssiLevel() {
		return rssiLevel;
	}

	public void setRssiLevel(Integer rssiLevel) {
		this.rssiLevel = rssiLevel;
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String SSID) {
		this.SSID = SSID;
	}

	@Override
	public String toString() {
		// Appends only the fields of this class in declaration order; fields of BaseEventData are
		// not included.
		return new ToStringBuilder(this).append("accessPointUpTime", accessPointUpTime).append("BSSID", BSSID).append("BSSLoad", BSSLoad).append("capabilities", capabilities).append("centerFreq0", centerFreq0).append("centerFreq1", centerFreq1).append("channelMode", channelMode).append("channelWidth", channelWidth).append("frequency", frequency).append("operatorFriendlyName", operatorFriendlyName).append("passportNetwork", passportNetwork).append("rssiLevel", rssiLevel).append("SSID", SSID).toString();
	}

}
