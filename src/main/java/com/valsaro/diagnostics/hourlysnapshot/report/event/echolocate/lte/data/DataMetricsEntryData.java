package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/** The Class DataMetricsEntryData. */
public class DataMetricsEntryData extends BaseEventData {

	/** The location. */
	@Expose
	@SerializedName("location")
	private DataMetricsLocationEntryData location;

	/** The settings. */
	@Expose
	@SerializedName("settings")
	private DataMetricsSettingsEntryData settings;

	/** The network identity. */
	@Expose
	@SerializedName("NetworkIdentity")
	private DataMetricsNetworkIdentityEntryData networkIdentity;

	/** The signal condition. */
	@Expose
	@SerializedName("SignalCondition")
	private DataMetricsSignalConditionEntryData signalCondition;

	/** The common rf configuration. */
	@Expose
	@SerializedName("CommonRFConfiguration")
	private DataMetricsCommonRfConfigurationEntryData commonRFConfiguration;

	/** The downlink carrier info. */
	@Expose
	@SerializedName("DownlinkCarrierInfo")
	private DataMetricsDownlinkCarrierInfoEntryData downlinkCarrierInfo;

	/** The uplink carrier info. */
	@Expose
	@SerializedName("UplinkCarrierInfo")
	private DataMetricsUplinkCarrierInfoEntryData uplinkCarrierInfo;

	/** The downlink rf configuration. */
	@Expose
	@SerializedName("DownlinkRFConfiguration")
	private DataMetricsDownlinkRFConfigurationEntryData downlinkRFConfiguration;

	/** The up link rf configuration. */
	@Expose
	@SerializedName("UpLinkRFConfiguration")
	private DataMetricsUplinkRFConfigurationEntryData upLinkRFConfiguration;

	/** The bearer configuration. */
	@Expose
	@SerializedName("BearerConfiguration")
	private DataMetricsBearerConfigurationEntryData bearerConfiguration;

	/** The trigger. */
	@Expose
	@SerializedName("trigger")
	private Integer trigger;

	/** The version. */
	@Expose
	@SerializedName("version")
	private String version;

	/** The schema version. */
	@Expose
	@SerializedName("schema_version")
	private String schemaVersion;

	/**
	 * Instantiates a new data metrics entry data.
	 */
	public DataMetricsEntryData() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata
	 * .BaseEventData#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Returning early on the same reference avoids walking every nested section.
		if (other == this) {
			return true;
		}
		// This is false for null and for unrelated types.
		if (!(other instanceof DataMetricsEntryData)) {
			return false;
		}
		DataMetricsEntryData rhs = (DataMetricsEntryData) other;
		// Each nested section is compared through its own equals, so equality of a whole entry
		// also depends on those classes and on BaseEventData. A section that is null on both sides
		// counts as equal; null on one side only makes the entries unequal. trigger is compared
		// with Integer.equals, so 1000 matches 1000 even when the boxes are different objects.
		return new EqualsBuilder()
				.appendSuper(super.equals(other))
				.append(location, rhs.location)
				.append(settings, rhs.settings)
				.append(networkIdentity, rhs.networkIdentity)
				.append(signalCondition, rhs.signalCondition)
				.append(commonRFConfiguration, rhs.commonRFConfiguration)
				.append(downlinkCarrierInfo, rhs.downlinkCarrierInfo)
				.append(uplinkCarrierInfo, rhs.uplinkCarrierInfo)
				.append(downlinkRFConfiguration, rhs.downlinkRFConfiguration)
				.append(upLinkRFConfiguration, rhs.upLinkRFConfiguration)
				.append(bearerConfiguration, rhs.bearerConfiguration)
				.append(trigger, rhs.trigger).append(version, rhs.version)
				.append(schemaVersion, rhs.schemaVersion).isEquals();
	}

	/**
	 * Gets the bearer configuration.
	 * 
	 * @return the bearerConfiguration
	 */
	public DataMetricsBearerConfigurationEntryData getBearerConfiguration() {
		return bearerConfiguration;
	}

	/**
	 * Gets the common rf configuration.
	 * 
	 * @return the commonRFConfiguration
	 */
	public DataMetricsCommonRfConfigurationEntryData getCommonRFConfiguration() {
		return commonRFConfiguration;
	}

	/**
	 * Gets the downlink carrier info.
	 * 
	 * @return the downlinkCarrierInfo
	 */
	public DataMetricsDownlinkCarrierInfoEntryData getDownlinkCarrierInfo() {
		return downlinkCarrierInfo;
	}

	/**
	 * Gets the downlink rf configuration.
	 * 
	 * @return the downlinkRFConfiguration
	 */
	public DataMetricsDownlinkRFConfigurationEntryData getDownlinkRFConfiguration() {
		return downlinkRFConfiguration;
	}

	/**
	 * Gets the location.
	 * 
	 * @return the location
	 */
	public DataMetricsLocationEntryData getLocation() {
		return location;
	}

	/**
	 * Gets the network identity.
	 * 
	 * @return the networkIdentity
	 */
	public DataMetricsNetworkIdentityEntryData getNetworkIdentity() {
		return networkIdentity;
	}

	/**
	 * Gets the settings.
	 * 
	 * @return the settings
	 */
	public DataMetricsSettingsEntryData getSettings() {
		return settings;
	}

	/**
	 * Gets the signal condition.
	 * 
	 * @return the signalCondition
	 */
	public DataMetricsSignalConditionEntryData getSignalCondition() {
		return signalCondition;
	}

	/**
	 * Gets the trigger.
	 * 
	 * @return the trigger
	 */
	public Integer getTrigger() {
		return trigger;
	}

	/**
	 * Gets the up link rf configuration.
	 * 
	 * @return the upLinkRFConfiguration
	 */
	public DataMetricsUplinkRFConfigurationEntryData getUpLinkRFConfiguration() {
		return upLinkRFConfiguration;
	}

	/**
	 * Gets the uplink carrier info.
	 * 
	 * @return the uplinkCarrierInfo
	 */
	public DataMetricsUplinkCarrierInfoEntryData getUplinkCarrierInfo() {
		return uplinkCarrierInfo;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata
	 * .BaseEventData#hashCode()
	 */
	@Override
	public int hashCode() {
		// This hashes the same fields in the same set as equals and recurses into every nested
		// section. The cost therefore grows with nested lists such as the CA and extended lists of
		// the network identity.
		return new HashCodeBuilder().appendSuper(super.hashCode())
				.append(location).append(settings).append(networkIdentity)
				.append(signalCondition).append(commonRFConfiguration)
				.append(downlinkCarrierInfo).append(uplinkCarrierInfo)
				.append(downlinkRFConfiguration).append(upLinkRFConfiguration)
				.append(bearerConfiguration).append(trigger).append(version)
				.append(schemaVersion).toHashCode();
	}

	/**
	 * Sets the bearer configuration.
	 * 
	 * @param bearerConfiguration
	 *            the bearerConfiguration to set
	 */
	public void setBearerConfiguration(
			DataMetricsBearerConfigurationEntryData bearerConfiguration) {
		// All setters store references as given and accept null, which clears that section. A
		// nested object set here stays shared with the caller, so later changes to it alter this
		// entry's equals and hashCode.
		this.bearerConfiguration = bearerConfiguration;
	}

	/**
	 * Sets the common rf configuration.
	 * 
	 * @param commonRFConfiguration
	 *            the commonRFConfiguration to set
	 */
	public void setCommonRFConfiguration(
			DataMetricsCommonRfConfigurationEntryData commonRFConfiguration) {
		this.commonRFConfiguration = commonRFConfiguration;
	}

	/**
	 * Sets the downlink carrier info.
	 * 
	 * @param downlinkCarrierInfo
	 *            the downlinkCarrierInfo to set
	 */
	public void setDownlinkCarrierInfo(
			DataMetricsDownlinkCarrierInfoEntryData downlinkCarrierInfo) {
		this.downlinkCarrierInfo = downlinkCarrierInfo;
	}

	/**
	 * Sets the downlink rf configuration.
	 * 
	 * @param downlinkRFConfiguration
	 *            the downlinkRFConfiguration to set
	 */
	public void setDownlinkRFConfiguration(
			DataMetricsDownlinkRFConfigurationEntryData downlinkRFConfiguration) {
		this.downlinkRFConfiguration = downlinkRFConfiguration;
	}

	/**
	 * Sets the location.
	 * 
	 * @param location
	 *            the location to set
	 */
	public void setLocation(DataMetricsLocationEntryData location) {
		this.location = location;
	}

	/**
	 * Sets the network identity.
	 * 
	 * @param networkIdentity
	 *            the networkIdentity to set
	 */
	public void setNetworkIdentity(
			DataMetricsNetworkIdentityEntryData networkIdentity) {
		this.networkIdentity = networkIdentity;
	}

	/**
	 * Sets the schema version.
	 * 
	 * @param schemaVersion
	 *            the schemaVersion to set
	 */
	public void setSchemaVersion(String schemaVersion) {
		this.schemaVersion = schemaVersion;
	}

	/**
	 * Sets the settings.
	 * 
	 * @param settings
	 *            the settings to set
	 */
	public void setSettings(DataMetricsSettingsEntryData settings) {
		this.settings = settings;
	}

	/**
	 * Sets the signal condition.
	 * 
	 * @param signalCondition
	 *            the signalCondition to set
	 */
	public void setSignalCondition(
			DataMetricsSignalConditionEntryData signalCondition) {
		this.signalCondition = signalCondition;
	}

	/**
	 * Sets the trigger.
	 * 
	 * @param trigger
	 *            the trigger to set
	 */
	public void setTrigger(Integer trigger) {
		// A null trigger stays null and is not turned into 0. A null and a 0 trigger make two
		// entries unequal.
		this.trigger = trigger;
	}

	/**
	 * Sets the up link rf configuration.
	 * 
	 * @param upLinkRFConfiguration
	 *            the upLinkRFConfiguration to set
	 */
	public void setUpLinkRFConfiguration(
			DataMetricsUplinkRFConfigurationEntryData upLinkRFConfiguration) {
		this.upLinkRFConfiguration = upLinkRFConfiguration;
	}

	/**
	 * Sets the uplink carrier info.
	 * 
	 * @param uplinkCarrierInfo
	 *            the uplinkCarrierInfo to set
	 */
	public void setUplinkCarrierInfo(
			DataMetricsUplinkCarrierInfoEntryData uplinkCarrierInfo) {
		this.uplinkCarrierInfo = uplinkCarrierInfo;
	}

	/**
	 * Sets the version.
	 * 
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Instantiates a new data metrics entry data.
	 * 
	 * @param location
	 *            the location
	 * @param settings
	 *            the settings
	 * @param networkIdentity
	 *            the network identity
	 * @param signalCondition
	 *            the signal condition
	 * @param commonRFConfiguration
	 *            the common rf configuration
	 * @param downlinkCarrierInfo
	 *            the downlink carrier info
	 * @param uplinkCarrierInfo
	 *            the uplink carrier info
	 * @param downlinkRFConfiguration
	 *            the downlink rf configuration
	 * @param upLinkRFConfiguration
	 *            the up link rf configuration
	 * @param bearerConfiguration
	 *            the bearer configuration
	 * @param trigger
	 *            the trigger
	 * @param version
	 *            the version
	 * @param schemaVersion
	 *            the schema version
	 */
	public DataMetricsEntryData(
			DataMetricsLocationEntryData location,
			DataMetricsSettingsEntryData settings,
			DataMetricsNetworkIdentityEntryData networkIdentity,
			DataMetricsSignalConditionEntryData signalCondition,
			DataMetricsCommonRfConfigurationEntryData commonRFConfiguration,
			DataMetricsDownlinkCarrierInfoEntryData downlinkCarrierInfo,
			DataMetricsUplinkCarrierInfoEntryData uplinkCarrierInfo,
			DataMetricsDownlinkRFConfigurationEntryData downlinkRFConfiguration,
			DataMetricsUplinkRFConfigurationEntryData upLinkRFConfiguration,
			DataMetricsBearerConfigurationEntryData bearerConfiguration,
			Integer trigger, String version, String schemaVersion, String imeiSvn) {
		super();
		// The imeiSvn argument is set only on this entry through the inherited setter. The nested
		// sections passed in keep whatever they were built with, because this constructor does not
		// touch them.
		setImeisvSvn(imeiSvn);
		// All thirteen section and scalar arguments are stored as given, with no copies and no
		// null checks.
		this.location = location;
		this.settings = settings;
		this.networkIdentity = networkIdentity;
		this.signalCondition = signalCondition;
		this.commonRFConfiguration = commonRFConfiguration;
		this.downlinkCarrierInfo = downlinkCarrierInfo;
		this.uplinkCarrierInfo = uplinkCarrierInfo;
		this.downlinkRFConfiguration = downlinkRFConfiguration;
		this.upLinkRFConfiguration = upLinkRFConfiguration;
		this.bearerConfiguration = bearerConfiguration;
		this.trigger = trigger;
		this.version = version;
		this.schemaVersion = schemaVersion;
	}

}
