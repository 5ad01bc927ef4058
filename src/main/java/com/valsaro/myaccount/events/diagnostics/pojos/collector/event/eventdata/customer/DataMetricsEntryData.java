/*
 * Holds one data-metrics record as a Gson-mapped tree of ten nested entry objects (location,
 * settings, network identity, signal condition, common, downlink and uplink RF configuration,
 * downlink and uplink carrier info, bearer configuration), plus a numeric trigger, two version
 * strings and the imeisvSvn value passed to BaseEventData. Each field can be written directly,
 * through a setter, or through a with-method that returns this for chaining, or all at once by the
 * all-args constructor. equals and hashCode combine the base-class result with every field
 * declared here, and toString reflects over all fields, so nested entries print through their own
 * toString.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Fields are public and mutable while hashCode reads every one of them, so an instance used as a
 * key in a hash-based collection must not be changed after it is inserted.
 */
public class DataMetricsEntryData
    extends BaseEventData
{

    @SerializedName("location")
    @Expose
    public DataMetricsLocationEntryData location;
    @SerializedName("settings")
    @Expose
    public DataMetricsSettingsEntryData settings;
    @SerializedName("NetworkIdentity")
    @Expose
    public DataMetricsNetworkIdentityEntryData networkIdentity;
    @SerializedName("SignalCondition")
    @Expose
    public DataMetricsSignalConditionEntryData signalCondition;
    @SerializedName("CommonRFConfiguration")
    @Expose
    public DataMetricsCommonRfConfigurationEntryData commonRfConfiguration;
    @SerializedName("DownlinkCarrierInfo")
    @Expose
    public DataMetricsDownlinkCarrierInfoEntryData downlinkCarrierInfo;
    @SerializedName("UplinkCarrierInfo")
    @Expose
    public DataMetricsUplinkCarrierInfoEntryData uplinkCarrierInfo;
    @SerializedName("DownlinkRFConfiguration")
    @Expose
    public DataMetricsDownlinkRFConfigurationEntryData downlinkRfConfiguration;
    /**
     * This key is spelled UpLinkRFConfiguration with a capital L, unlike UplinkCarrierInfo above;
     * incoming JSON must use that exact spelling or the field stays null.
     */
    @SerializedName("UpLinkRFConfiguration")
    @Expose
    public DataMetricsUplinkRFConfigurationEntryData uplinkRfConfiguration;
    @SerializedName("BearerConfiguration")
    @Expose
    public DataMetricsBearerConfigurationEntryData bearerConfiguration;
    /**
     * As a primitive long, trigger keeps its default 0 when the key is absent, so a missing
     * trigger cannot be told apart from an explicit 0.
     */
    @SerializedName("trigger")
    @Expose
    public long trigger;
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("schema_version")
    @Expose
    public String schemaVersion;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsEntryData() {
    }

    /**
     * imeisvSvn comes last in the parameter list but is handed to the base constructor first,
     * because Java requires super(...) before any field assignment; the other arguments are stored
     * by reference with no null checks, so the caller and this object share the nested entries.
     */
    public DataMetricsEntryData(DataMetricsLocationEntryData location, DataMetricsSettingsEntryData settings, DataMetricsNetworkIdentityEntryData networkIdentity, DataMetricsSignalConditionEntryData signalCondition, DataMetricsCommonRfConfigurationEntryData commonRfConfiguration, DataMetricsDownlinkCarrierInfoEntryData downlinkCarrierInfo, DataMetricsUplinkCarrierInfoEntryData uplinkCarrierInfo, DataMetricsDownlinkRFConfigurationEntryData downlinkRfConfiguration, DataMetricsUplinkRFConfigurationEntryData uplinkRfConfiguration, DataMetricsBearerConfigurationEntryData bearerConfiguration, long trigger, String version, String schemaVersion, String imeisvSvn) {
        super(imeisvSvn);
        this.location = location;
        this.settings = settings;
        this.networkIdentity = networkIdentity;
        this.signalCondition = signalCondition;
        this.commonRfConfiguration = commonRfConfiguration;
        this.downlinkCarrierInfo = downlinkCarrierInfo;
        this.uplinkCarrierInfo = uplinkCarrierInfo;
        this.downlinkRfConfiguration = downlinkRfConfiguration;
        this.uplinkRfConfiguration = uplinkRfConfiguration;
        this.bearerConfiguration = bearerConfiguration;
        this.trigger = trigger;
        this.version = version;
        this.schemaVersion = schemaVersion;
    }

    public DataMetricsLocationEntryData getLocation() {
        return location;
    }

    public void setLocation(DataMetricsLocationEntryData location) {
        this.location = location;
    }

    /**
     * Each with-method makes the same assignment as its setter but returns this, so new
     * DataMetricsEntryData().withLocation(loc).withTrigger(2L).withVersion(v) yields one object
     * with three fields set and the rest still null or 0.
     */
    public DataMetricsEntryData withLocation(DataMetricsLocationEntryData location) {
        this.location = location;
        return this;
    }

    public DataMetricsSettingsEntryData getSettings() {
        return settings;
    }

    public void setSettings(DataMetricsSettingsEntryData settings) {
        this.settings = settings;
    }

    public DataMetricsEntryData withSettings(DataMetricsSettingsEntryData settings) {
        this.settings = settings;
        return this;
    }

    public DataMetricsNetworkIdentityEntryData getNetworkIdentity() {
        return networkIdentity;
    }

    public void setNetworkIdentity(DataMetricsNetworkIdentityEntryData networkIdentity) {
        this.networkIdentity = networkIdentity;
    }

    public DataMetricsEntryData withNetworkIdentity(DataMetricsNetworkIdentityEntryData networkIdentity) {
        this.networkIdentity = networkIdentity;
        return this;
    }

    public DataMetricsSignalConditionEntryData getSignalCondition() {
        return signalCondition;
    }

    public void setSignalCondition(DataMetricsSignalConditionEntryData signalCondition) {
        this.signalCondition = signalCondition;
    }

    public DataMetricsEntryData withSignalCondition(DataMetricsSignalConditionEntryData signalCondition) {
        this.signalCondition = signalCondition;
        return this;
    }

    /**
     * The accessor names for this and the RF fields follow the JSON key casing (RF, UpLink) rather
     * than the field names, so bean property names derived from the getters differ from the Java
     * field names.
     */
    public DataMetricsCommonRfConfigurationEntryData getCommonRFConfiguration() {
        return commonRfConfiguration;
    }

    public void setCommonRFConfiguration(DataMetricsCommonRfConfigurationEntryData commonRfConfiguration) {
        this.commonRfConfiguration = commonRfConfiguration;
    }

    public DataMetricsEntryData withCommonRFConfiguration(DataMetricsCommonRfConfigurationEntryData commonRfConfiguration) {
        this.commonRfConfiguration = commonRfConfiguration;
        return this;
    }

    public DataMetricsDownlinkCarrierInfoEntryData getDownlinkCarrierInfo() {
        return downlinkCarrierInfo;
    }

    public void setDownlinkCarrierInfo(DataMetricsDownlinkCarrierInfoEntryData downlinkCarrierInfo) {
        this.downlinkCarrierInfo = downlinkCarrierInfo;
    }

    public DataMetricsEntryData withDownlinkCarrierInfo(DataMetricsDownlinkCarrierInfoEntryData downlinkCarrierInfo) {
        this.downlinkCarrierInfo = downlinkCarrierInfo;
        return this;
    }

    public DataMetricsUplinkCarrierInfoEntryData getUplinkCarrierInfo() {
        return uplinkCarrierInfo;
    }

    public void setUplinkCarrierInfo(DataMetricsUplinkCarrierInfoEntryData uplinkCarrierInfo) {
        this.uplinkCarrierInfo = uplinkCarrierInfo;
    }

    public DataMetricsEntryData withUplinkCarrierInfo(DataMetricsUplinkCarrierInfoEntryData uplinkCarrierInfo) {
        this.uplinkCarrierInfo = uplinkCarrierInfo;
        return this;
    }

    public DataMetricsDownlinkRFConfigurationEntryData getDownlinkRFConfiguration() {
        return downlinkRfConfiguration;
    }

    public void setDownlinkRFConfiguration(DataMetricsDownlinkRFConfigurationEntryData downlinkRfConfiguration) {
        this.downlinkRfConfiguration = downlinkRfConfiguration;
    }

    public DataMetricsEntryData withDownlinkRFConfiguration(DataMetricsDownlinkRFConfigurationEntryData downlinkRfConfiguration) {
        this.downlinkRfConfiguration = downlinkRfConfiguration;
        return this;
    }

    public DataMetricsUplinkRFConfigurationEntryData getUpLinkRFConfiguration() {
        return uplinkRfConfiguration;
    }

    public void setUpLinkRFConfiguration(DataMetricsUplinkRFConfigurationEntryData uplinkRfConfiguration) {
        this.uplinkRfConfiguration = uplinkRfConfiguration;
    }

    public DataMetricsEntryData withUpLinkRFConfiguration(DataMetricsUplinkRFConfigurationEntryData uplinkRfConfiguration) {
        this.uplinkRfConfiguration = uplinkRfConfiguration;
        return this;
    }

    public DataMetricsBearerConfigurationEntryData getBearerConfiguration() {
        return bearerConfiguration;
    }

    public void setBearerConfiguration(DataMetricsBearerConfigurationEntryData bearerConfiguration) {
        this.bearerConfiguration = bearerConfiguration;
    }

    public DataMetricsEntryData withBearerConfiguration(DataMetricsBearerConfigurationEntryData bearerConfiguration) {
        this.bearerConfiguration = bearerConfiguration;
        return this;
    }

    public long getTrigger() {
        return trigger;
    }

    public void setTrigger(long trigger) {
        this.trigger = trigger;
    }

    public DataMetricsEntryData withTrigger(long trigger) {
        this.trigger = trigger;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public DataMetricsEntryData withVersion(String version) {
        this.version = version;
        return this;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public DataMetricsEntryData withSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString walks the fields of this class and its superclasses, so the inherited
        // value is printed as well.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Starts from the base-class hash and folds in all 13 fields in a fixed order; any field
        // appended here must also be compared in equals, or two equal objects could get different
        // hashes.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(location).append(settings).append(networkIdentity).append(signalCondition).append(commonRfConfiguration).append(downlinkCarrierInfo).append(uplinkCarrierInfo).append(downlinkRfConfiguration).append(uplinkRfConfiguration).append(bearerConfiguration).append(trigger).append(version).append(schemaVersion).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The identity check skips comparing the whole nested tree when both references point to
        // the same object.
        if (other == this) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false before the cast below.
        if ((other instanceof DataMetricsEntryData) == false) {
            return false;
        }
        DataMetricsEntryData rhs = ((DataMetricsEntryData) other);
        // Whatever super.equals decides is folded in first, and a false there makes the whole
        // result false; nested entries are compared with their own equals, and two null fields
        // count as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(location, rhs.location).append(settings, rhs.settings).append(networkIdentity, rhs.networkIdentity).append(signalCondition, rhs.signalCondition).append(commonRfConfiguration, rhs.commonRfConfiguration).append(downlinkCarrierInfo, rhs.downlinkCarrierInfo).append(uplinkCarrierInfo, rhs.uplinkCarrierInfo).append(downlinkRfConfiguration, rhs.downlinkRfConfiguration).append(uplinkRfConfiguration, rhs.uplinkRfConfiguration).append(bearerConfiguration, rhs.bearerConfiguration).append(trigger, rhs.trigger).append(version, rhs.version).append(schemaVersion, rhs.schemaVersion).isEquals();
    }

    /**
     * Overrides the base with-method only to narrow the return type, so a chain such as
     * withImeisvSvn(x).withTrigger(1L) keeps this class; the assignment itself is left to the base
     * implementation.
     */
    @Override
    public DataMetricsEntryData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
