package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * @class DeviceDiagnosticsData.java - Device diagnostics data
 */
public class DeviceDiagnosticsData extends BaseEventData {
	/**
	 * The primitive flags read false when their key is absent, so a missing jailbroken or mute
	 * value looks the same as a reported false. contactsCount and the string fields stay null
	 * instead.
	 */
	@Expose
	@SerializedName("contacts_count")
	public ContactsCountData contactsCount;

	@Expose
	@SerializedName("device_model")
	public String deviceModel;

	@Expose
	@SerializedName("preferred_language")
	public String preferredLanguage;

	/**
	 * How this date is read from and written to JSON depends on the date settings of the Gson
	 * instance, not on anything in this class.
	 */
	@Expose
	@SerializedName("last_reboot_date")
	public Date lastRebootDate;

	@Expose
	@SerializedName("jailbroken")
	public boolean jailbroken;

	@Expose
	@SerializedName("os_version")
	public String osVersion;

	@Expose
	@SerializedName("country_code")
	public String countryCode;

	@Expose
	@SerializedName("current_calendar_code")
	public String currentCalendarCode;

	@Expose
	@SerializedName("mute_switch_enabled")
	public boolean muteSwitchEnabled;

	/** empty constructor */
	public DeviceDiagnosticsData() {
	}

	/** full constructor */
	public DeviceDiagnosticsData(final ContactsCountData contactsCount, final String deviceModel, final String preferredLanguage, final Date lastRebootDate, boolean jailbroken, final String osVersion, final String countryCode, final String currentCalendarCode, boolean muteSwitchEnabled, final String imeiSvn) {
		// The base constructor runs first, and the other arguments are stored unchecked.
		// lastRebootDate and contactsCount are kept by reference, so changing either object
		// afterwards changes this one, including its hash code.
		super(imeiSvn);
		this.contactsCount = contactsCount;
		this.deviceModel = deviceModel;
		this.preferredLanguage = preferredLanguage;
		this.lastRebootDate = lastRebootDate;
		this.jailbroken = jailbroken;
		this.osVersion = osVersion;
		this.countryCode = countryCode;
		this.currentCalendarCode = currentCalendarCode;
		this.muteSwitchEnabled = muteSwitchEnabled;
	}

	/**
	 * Helper method for setters
	 * @param imeiSvn
	 * @return DeviceDiagnosticsData
	 */
	@Override
	public DeviceDiagnosticsData withImeisvSvn(final String imeiSvn) {
		// Narrows the return type so that chained calls keep the device-specific with methods.
		super.withImeisvSvn(imeiSvn);
		return this;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {  
			return true;
		}
		if (!(other instanceof DeviceDiagnosticsData)) {
			return false;
		}
		final DeviceDiagnosticsData deviceDiagnosticsData = (DeviceDiagnosticsData) other;
		final EqualsBuilder builder = new EqualsBuilder();
		// Base equality is added first. Dates compare by millisecond value, and the nested
		// contacts use their own equals; two nulls count as equal. hashCode lists the same fields
		// in the same order and must change along with this method.
		builder.appendSuper(super.equals(other));
		builder.append(this.contactsCount, deviceDiagnosticsData.contactsCount);
		builder.append(this.deviceModel, deviceDiagnosticsData.deviceModel);
		builder.append(this.preferredLanguage, deviceDiagnosticsData.preferredLanguage);
		builder.append(this.lastRebootDate, deviceDiagnosticsData.lastRebootDate);
		builder.append(this.jailbroken, deviceDiagnosticsData.jailbroken);
		builder.append(this.osVersion, deviceDiagnosticsData.osVersion);
		builder.append(this.countryCode, deviceDiagnosticsData.countryCode);
		builder.append(this.currentCalendarCode, deviceDiagnosticsData.currentCalendarCode);
		builder.append(this.muteSwitchEnabled, deviceDiagnosticsData.muteSwitchEnabled);
		return builder.isEquals();
	}

	/**
	 * @return the contactsCount
	 */
	public ContactsCountData getContactsCount() {
		return contactsCount;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return the currentCalendarCode
	 */
	public String getCurrentCalendarCode() {
		return currentCalendarCode;
	}

	/**
	 * @return the deviceModel
	 */
	public String getDeviceModel() {
		return deviceModel;
	}

	/**
	 * @return the lastRebootDate
	 */
	public Date getLastRebootDate() {
		return lastRebootDate;
	}

	/**
	 * @return the osVersion
	 */
	public String getOsVersion() {
		return osVersion;
	}

	/**
	 * @return the preferredLanguage
	 */
	public String getPreferredLanguage() {
		return preferredLanguage;
	}

	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.appendSuper(super.hashCode());
		builder.append(this.contactsCount);
		builder.append(this.deviceModel);
		builder.append(this.preferredLanguage);
		builder.append(this.lastRebootDate);
		builder.append(this.jailbroken);
		builder.append(this.osVersion);
		builder.append(this.countryCode);
		builder.append(this.currentCalendarCode);
		builder.append(this.muteSwitchEnabled);
		return builder.toHashCode();
	}

	/**
	 * @return the jailbroken
	 */
	public boolean isJailbroken() {
		return jailbroken;
	}

	/**
	 * @return the muteSwitchEnabled
	 */
	public boolean isMuteSwitchEnabled() {
		return muteSwitchEnabled;
	}

	/**
	 * @param contactsCount the contactsCount to set
	 */
	public void setContactsCount(ContactsCountData contactsCount) {
		this.contactsCount = contactsCount;
	}

	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * @param currentCalendarCode the currentCalendarCode to set
	 */
	public void setCurrentCalendarCode(String currentCalendarCode) {
		this.currentCalendarCode = currentCalendarCode;
	}

	/**
	 * @param deviceModel the deviceModel to set
	 */
	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	/**
	 * @param jailbroken the jailbroken to set
	 */
	public void setJailbroken(boolean jailbroken) {
		this.jailbroken = jailbroken;
	}

	/**
	 * @param lastRebootDate the lastRebootDate to set
	 */
	public void setLastRebootDate(Date lastRebootDate) {
		// Stores the caller's Date instance itself. Mutating it later alters this object and its
		// hash code, which matters while it sits in a hash set or map.
		this.lastRebootDate = lastRebootDate;
	}

	/**
	 * @param muteSwitchEnabled the muteSwitchEnabled to set
	 */
	public void setMuteSwitchEnabled(boolean muteSwitchEnabled) {
		this.muteSwitchEnabled = muteSwitchEnabled;
	}

	/**
	 * @param osVersion the osVersion to set
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	/**
	 * @param preferredLanguage the preferredLanguage to set
	 */
	public void setPreferredLanguage(String preferredLanguage) {
		this.preferredLanguage = preferredLanguage;
	}

	@Override
	public String toString() {
		// Reflection includes every field, so the output changes whenever a field is added or
		// renamed.
		return ToStringBuilder.reflectionToString(this);
	}

	/**
	 * Helper method for setters
	 * @param contactsCount
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withContactsCount(ContactsCountData contactsCount) {
		this.contactsCount = contactsCount;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param countryCode
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withCountryCode(String countryCode) {
		this.countryCode = countryCode;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param currentCalendarCode
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withCurrentCalendarCode(String currentCalendarCode) {
		this.currentCalendarCode = currentCalendarCode;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param deviceModel
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param jailbroken
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withJailbroken(boolean jailbroken) {
		this.jailbroken = jailbroken;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param lastRebootDate
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withLastRebootDate(Date lastRebootDate) {
		this.lastRebootDate = lastRebootDate;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param muteSwitchEnabled
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withMuteSwitchEnabled(boolean muteSwitchEnabled) {
		this.muteSwitchEnabled = muteSwitchEnabled;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param osVersion
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withOsVersion(String osVersion) {
		this.osVersion = osVersion;
		return this;
	}

	/**
	 * Helper method for setters
	 * @param preferredLanguage
	 * @return DeviceDiagnosticsData
	 */
	public DeviceDiagnosticsData withPreferredLanguage(String preferredLanguage) {
		this.preferredLanguage = preferredLanguage;
		return this;
	}
}
