package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The Class NetworkDiagnosticsData.
 */

public class NetworkDiagnosticsData extends BaseEventData {

	@Expose
	@SerializedName("network_statistics")
	public List<NetworkStatisticsEntryData> networkStatistics = new ArrayList<NetworkStatisticsEntryData>();

	@Expose
	@SerializedName("network_mode")
	public String networkMode;
	@Expose
	@SerializedName("carrier_name")
	public String carrierName;
	@Expose
	@SerializedName("wwan_ip")
	public String wwanIp;
	@Expose
	@SerializedName("wifi_ssid")
	public String wifiSsid;
	@Expose
	@SerializedName("mnc")
	public String mnc;
	@Expose
	@SerializedName("mcc")
	public String mcc;
	/**
	 * Primitive booleans default to false, so after deserialization a missing key looks the same
	 * as a reported false.
	 */
	@Expose
	@SerializedName("personal_hotspot_enabled")
	public boolean personalHotspotEnabled;
	@Expose
	@SerializedName("wifi_bssid")
	public String wifiBssid;
	@Expose
	@SerializedName("radio_access_technology")
	public String radioAccessTechnology;
	@Expose
	@SerializedName("carrier_allows_voip")
	public boolean carrierAllowsVoip;

	/**
	 * Gson can use this no-arg constructor, which keeps the empty-list initializer in effect.
	 */
	public NetworkDiagnosticsData() {
	}

	/**
	 * Gets the network mode.
	 *
	 * @return the network mode
	 */
	public String getNetworkMode() {
		return networkMode;
	}

	/**
	 * Gets the carrier name.
	 *
	 * @return the carrier name
	 */
	public String getCarrierName() {
		return carrierName;
	}

	/**
	 * Gets the network statistics.
	 *
	 * @return the network statistics
	 */
	public List<NetworkStatisticsEntryData> getNetworkStatistics() {
		// Returns the live list, not a copy, so changes made through it alter this object's equals
		// and hashCode.
		return networkStatistics;
	}

	/**
	 * Gets the wwan ip.
	 *
	 * @return the wwan ip
	 */
	public String getWwanIp() {
		return wwanIp;
	}

	/**
	 * Gets the wifi ssid.
	 *
	 * @return the wifi ssid
	 */
	public String getWifiSsid() {
		return wifiSsid;
	}

	/**
	 * Gets the mnc.
	 *
	 * @return the mnc
	 */
	public String getMnc() {
		return mnc;
	}

	/**
	 * Gets the mcc.
	 *
	 * @return the mcc
	 */
	public String getMcc() {
		return mcc;
	}

	/**
	 * Gets the wifi bssid.
	 *
	 * @return the wifi bssid
	 */
	public String getWifiBssid() {
		return wifiBssid;
	}

	/**
	 * Gets the radio access technology.
	 *
	 * @return the radio access technology
	 */
	public String getRadioAccessTechnology() {
		return radioAccessTechnology;
	}

	/**
	 * Sets the network mode.
	 *
	 * @param pNetworkMode
	 *            the network mode to set
	 */
	public void setNetworkMode(final String pNetworkMode) {
		this.networkMode = pNetworkMode;
	}

	/**
	 * Sets the carrier name.
	 *
	 * @param pCarrierName
	 *            the carrier name to set
	 */
	public void setCarrierName(final String pCarrierName) {
		this.carrierName = pCarrierName;
	}

	/**
	 * Sets the network statistics.
	 *
	 * @param networkStatistics
	 *            the network statistics to set
	 */
	public void setNetworkStatistics(final List<NetworkStatisticsEntryData> networkStatistics) {
		// Stores the given reference as is, null included, and later edits by the caller show
		// through. withNetworkStatistics and the full constructor behave the same way.
		this.networkStatistics = networkStatistics;
	}

	/**
	 * Sets the personal hotspot enabled.
	 *
	 * @param personalHotspotEnabled
	 *            the personal hotspot enabled to set
	 */
	public void setPersonalHotspotEnabled(final boolean personalHotspotEnabled) {
		this.personalHotspotEnabled = personalHotspotEnabled;
	}

	/**
	 * Sets the radio access technology.
	 *
	 * @param radioAccessTechnology
	 *            the radio access technology to set
	 */
	public void setRadioAccessTechnology(final String radioAccessTechnology) {
		this.radioAccessTechnology = radioAccessTechnology;
	}

	/**
	 * Sets the wwan ip.
	 *
	 * @param wwanIp
	 *            the wwan ip to set
	 */
	public void setWwanIp(final String wwanIp) {
		this.wwanIp = wwanIp;
	}

	/**
	 * Sets the wifi ssid.
	 *
	 * @param wifiSsid
	 *            the wifi ssid to set
	 */
	public void setWifiSsid(final String wifiSsid) {
		this.wifiSsid = wifiSsid;
	}

	/**
	 * Sets the mnc.
	 *
	 * @param mnc
	 *            the mnc to set
	 */
	public void setMnc(final String mnc) {
		this.mnc = mnc;
	}

	/**
	 * Sets the mcc.
	 *
	 * @param mcc
	 *            the mcc to set
	 */
	public void setMcc(final String mcc) {
		this.mcc = mcc;
	}

	/**
	 * Sets the wifi bssid.
	 *
	 * @param wifiBssid
	 *            the wifi bssid to set
	 */
	public void setWifiBssid(final String wifiBssid) {
		this.wifiBssid = wifiBssid;
	}

	/**
	 * Checks if is personal hotspot enabled.
	 *
	 * @return true, if is personal hotspot enabled
	 */
	public boolean isPersonalHotspotEnabled() {
		return personalHotspotEnabled;
	}

	/**
	 * Checks if is carrier allows voip.
	 *
	 * @return true, if is carrier allows voip
	 */
	public boolean isCarrierAllowsVoip() {
		return carrierAllowsVoip;
	}

	/**
	 * Sets the carrier allows voip.
	 *
	 * @param carrierAllowsVoip
	 *            the carrier allows voip to set
	 */
	public void setCarrierAllowsVoip(final boolean carrierAllowsVoip) {
		this.carrierAllowsVoip = carrierAllowsVoip;
	}

	/**
	 * The with methods set one field on this instance and return it so calls can chain. They do
	 * not build a new object.
	 */
	public NetworkDiagnosticsData withNetworkMode(final String networkMode) {
		this.networkMode = networkMode;
		return this;
	}

	public NetworkDiagnosticsData withCarrierName(final String carrierName) {
		this.carrierName = carrierName;
		return this;
	}

	public NetworkDiagnosticsData withWwanIp(final String wwanIp) {
		this.wwanIp = wwanIp;
		return this;
	}

	public NetworkDiagnosticsData withWifiSsid(final String wifiSsid) {
		this.wifiSsid = wifiSsid;
		return this;
	}

	public NetworkDiagnosticsData withMnc(final String mnc) {
		this.mnc = mnc;
		return this;
	}

	public NetworkDiagnosticsData withMcc(final String mcc) {
		this.mcc = mcc;
		return this;
	}

	public NetworkDiagnosticsData withPersonalHotspotEnabled(final boolean personalHotspotEnabled) {
		this.personalHotspotEnabled = personalHotspotEnabled;
		return this;
	}

	public NetworkDiagnosticsData withWifiBssid(final String wifiBssid) {
		this.wifiBssid = wifiBssid;
		return this;
	}

	public NetworkDiagnosticsData withRadioAccessTechnology(final String radioAccessTechnology) {
		this.radioAccessTechnology = radioAccessTechnology;
		return this;
	}

	public NetworkDiagnosticsData withCarrierAllowsVoip(final boolean carrierAllowsVoip) {
		this.carrierAllowsVoip = carrierAllowsVoip;
		return this;
	}

	public NetworkDiagnosticsData withNetworkStatistics(final List<NetworkStatisticsEntryData> networkStatistics) {
		this.networkStatistics = networkStatistics;
		return this;
	}

	/**
	 * Overridden only to narrow the return type, so a chain that calls withImeisvSvn keeps this
	 * type and its own with methods. The parent's return value is dropped in favour of this.
	 */
	@Override
	public NetworkDiagnosticsData withImeisvSvn(final String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}

	/**
	 * Parameter order differs from field order: networkStatistics comes third and imeisvSvn last.
	 * Adjacent String parameters can be swapped without any compile error.
	 */
	public NetworkDiagnosticsData(final String networkMode, final String carrierName,
			final List<NetworkStatisticsEntryData> networkStatistics, final String wwanIp, final String wifiSsid,
			final String mnc, final String mcc, final boolean personalHotspotEnabled, final String wifiBssid,
			final String radioAccessTechnology, final boolean carrierAllowsVoip, final String imeisvSvn) {
		// Hands imeisvSvn to BaseEventData before the subclass fields are set.
		super(imeisvSvn);
		this.networkMode = networkMode;
		this.carrierName = carrierName;
		this.networkStatistics = networkStatistics;
		this.wwanIp = wwanIp;
		this.wifiSsid = wifiSsid;
		this.mnc = mnc;
		this.mcc = mcc;
		this.personalHotspotEnabled = personalHotspotEnabled;
		this.wifiBssid = wifiBssid;
		this.radioAccessTechnology = radioAccessTechnology;
		this.carrierAllowsVoip = carrierAllowsVoip;
	}

	@Override
	public String toString() {
		// Reflection prints every field of this class, so new fields appear here without edits.
		// The list prints through its elements' own toString.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Covers BaseEventData's hash through appendSuper plus the same fields that equals
		// compares, and any field added to one must be added to the other. Every field is mutable,
		// so an instance changed after insertion into a hash-based collection can no longer be
		// found there.
		return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.networkMode).append(this.carrierName)
				.append(this.networkStatistics).append(this.wwanIp).append(this.wifiSsid).append(this.mnc)
				.append(this.mcc).append(this.personalHotspotEnabled).append(this.wifiBssid)
				.append(this.radioAccessTechnology).append(this.carrierAllowsVoip).toHashCode();
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this)
			return true;
		// A null argument fails instanceof and returns false.
		if (!(other instanceof NetworkDiagnosticsData))
			return false;
		final NetworkDiagnosticsData rhs = (NetworkDiagnosticsData) other;
		// The parent's equals is part of the result, so objects with equal subclass fields still
		// differ when their BaseEventData state differs. Lists compare element by element, in
		// order.
		return new EqualsBuilder().appendSuper(super.equals(other)).append(this.networkMode, rhs.networkMode)
				.append(this.carrierName, rhs.carrierName).append(this.networkStatistics, rhs.networkStatistics)
				.append(this.wwanIp, rhs.wwanIp).append(this.wifiSsid, rhs.wifiSsid).append(this.mnc, rhs.mnc)
				.append(this.mcc, rhs.mcc).append(this.personalHotspotEnabled, rhs.personalHotspotEnabled)
				.append(this.wifiBssid, rhs.wifiBssid).append(this.radioAccessTechnology, rhs.radioAccessTechnology)
				.append(this.carrierAllowsVoip, rhs.carrierAllowsVoip).isEquals();
	}
}
