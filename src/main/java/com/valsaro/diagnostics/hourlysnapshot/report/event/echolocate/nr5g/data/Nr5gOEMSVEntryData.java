/*
 * Holds software and build identification for an event: SV, Android version, build name, custom
 * version and radio version, all as strings that Gson maps to the JSON keys named in each
 * @SerializedName. Every getter and setter reads or writes one field, and the constructor fills
 * all five after handing the type to the base class.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.nr5g.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Nr5gOEMSVEntryData extends BaseEventData {

	public Nr5gOEMSVEntryData() {
		super();
	}

	/**
	 * The JSON key is the upper-case "SV" while the field is sV, so renaming the field leaves the
	 * wire format unchanged, but changing the annotation breaks existing payloads.
	 */
	@Expose
	@SerializedName("SV")
	private String sV;
	@Expose
	@SerializedName("androidVersion")
	private String androidVersion;
	@Expose
	@SerializedName("buildName")
	private String buildName;
	@Expose
	@SerializedName("customVersion")
	private String customVersion;
	@Expose
	@SerializedName("radioVersion")
	private String radioVersion;

	public String getAndroidVersion() {
		return androidVersion;
	}

	public String getBuildName() {
		return buildName;
	}

	public String getCustomVersion() {
		return customVersion;
	}

	public String getRadioVersion() {
		return radioVersion;
	}

	/**
	 * 
	 * @return The sV
	 */
	public String getSV() {
		return sV;
	}

	/**
	 * 
	 * @param androidVersion
	 *            The androidVersion
	 */
	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	/**
	 * 
	 * @param buildName
	 *            The buildName
	 */
	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}

	/**
	 * 
	 * @param customVersion
	 *            The customVersion
	 */
	public void setCustomVersion(String customVersion) {
		this.customVersion = customVersion;
	}

	/**
	 * 
	 * @param radioVersion
	 *            The radioVersion
	 */
	public void setRadioVersion(String radioVersion) {
		this.radioVersion = radioVersion;
	}

	/**
	 * 
	 * @param sV
	 *            The SV
	 */
	public void setSV(String sV) {
		this.sV = sV;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("sV", sV).append("androidVersion", androidVersion)
				.append("buildName", buildName).append("customVersion", customVersion)
				.append("radioVersion", radioVersion).toString();
	}

	/**
	 * All five value parameters are String, so the compiler cannot catch arguments given in the
	 * wrong order; they must follow SV, Android version, build name, custom version, radio
	 * version.
	 */
	public Nr5gOEMSVEntryData(String type, String sV, String androidVersion, String buildName, String customVersion,
			String radioVersion) {
		super(type);
		this.sV = sV;
		this.androidVersion = androidVersion;
		this.buildName = buildName;
		this.customVersion = customVersion;
		this.radioVersion = radioVersion;
	}

}
