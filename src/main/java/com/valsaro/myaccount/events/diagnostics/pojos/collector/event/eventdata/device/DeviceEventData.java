package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Device information
 *
 */
public class DeviceEventData
    extends BaseEventData
{

    /**
     * Android ID
     * 
     */
    @Expose
    @SerializedName("android_id")
    public String androidId;
    /**
     * Android version
     * 
     */
    @Expose
    @SerializedName("android_version")
    public String androidVersion;
    /**
     * Codename
     * 
     */
    @Expose
    @SerializedName("codename")
    public String codename;
    /**
     * Device release
     * 
     */
    @Expose
    @SerializedName("release")
    public String release;
    /**
     * Device SDK
     * 
     */
    @Expose
    @SerializedName("sdk")
    public String sdk;
    /**
     * Device IMEI
     * 
     */
    @Expose
    @SerializedName("imei")
    public String imei;
    /**
     * Sim IMSI
     * 
     */
    @Expose
    @SerializedName("imsi")
    public String imsi;
    /**
     * Is it Rooted
     * 
     */
    @Expose
    @SerializedName("rooted")
    public boolean rooted;

    /**
     *  No args constructor for use in serialization
     * 
     */
    public DeviceEventData() {
    	
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object other) {
        // The same instance is always equal, so the field comparison is skipped.
        if (other == this) {
            return true;
        }
        // This also rejects null, because instanceof is false for null.
        if ((other instanceof DeviceEventData) == false) {
            return false;
        }
        final DeviceEventData rhs = ((DeviceEventData) other);
        // Inherited fields are compared first. appendSuper stops the chain once the parent reports
        // a difference. Two null strings count as equal. A field added to this chain must also go
        // into hashCode, so that equal objects keep equal hash codes.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.androidId, rhs.androidId).append(
                this.androidVersion, rhs.androidVersion).append(this.codename, rhs.codename).append(this.release,
                rhs.release).append(this.sdk , rhs.sdk).append(this.imei, rhs.imei).append(this.imsi,
                rhs.imsi).append(this.rooted, rhs.rooted).isEquals();
    }

    /**
     * @return the androidId
     */
    public String getAndroidId() {
        return androidId;
    }

    /**
     * @return the androidVersion
     */
    public String getAndroidVersion() {
        return androidVersion;
    }

    /**
     * @return the codename
     */
    public String getCodename() {
        return codename;
    }

    /**
     * @return the imei
     */
    public String getImei() {
        return imei;
    }

    /**
     * @return the imsi
     */
    public String getImsi() {
        return imsi;
    }

    /**
     * @return the release
     */
    public String getRelease() {
        return release;
    }

    /**
     * @return the sdk
     */
    public String getSdk() {
        return sdk;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // This must append the same fields as equals, with the parent hash folded in first.
        // Changing the append order changes the resulting number but not whether equal objects
        // still match.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(androidId).append(androidVersion).append(
                codename).append(release).append(sdk).append(imei).append(imsi).append(rooted).toHashCode();
    }

    /**
     * @return the rooted
     */
    public boolean isRooted() {
        // The field is a primitive, so it reads false when the no-args constructor is used or the
        // JSON leaves it out.
        return rooted;
    }

    /**
     * @param androidId the androidId to set
     */
    public void setAndroidId(final String androidId) {
        this.androidId = androidId;
    }

    /**
     * @param androidVersion the androidVersion to set
     */
    public void setAndroidVersion(final String androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * @param codename the codename to set
     */
    public void setCodename(final String codename) {
        this.codename = codename;
    }

    /**
     * @param imei the imei to set
     */
    public void setImei(final String imei) {
        this.imei = imei;
    }

    /**
     * @param imsi the imsi to set
     */
    public void setImsi(final String imsi) {
        this.imsi = imsi;
    }

    /**
     * @param release the release to set
     */
    public void setRelease(final String release) {
        this.release = release;
    }

    /**
     * @param rooted the rooted to set
     */
    public void setRooted(final boolean rooted) {
        this.rooted = rooted;
    }

    /**
     * @param sdk the sdk to set
     */
    public void setSdk(final String sdk) {
        this.sdk = sdk;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection lists every non-static, non-transient field, inherited ones included, so the
        // imei and imsi values appear in the output.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * @param androidId the androidId to set
     */
    public DeviceEventData withAndroidId(final String androidId) {
        // This writes into this instance and returns it. No copy is made, so every call in a chain
        // changes the same object.
        this.androidId = androidId;
        return this;
    }

    /**
     * @param androidVersion the androidVersion to set
     */
    public DeviceEventData withAndroidVersion(final String androidVersion) {
        this.androidVersion = androidVersion;
        return this;
    }

    /**
     * @param codename the codename to set
     */
    public DeviceEventData withCodename(final String codename) {
        this.codename = codename;
        return this;
    }

    /**
     * @param imei the imei to set
     */
    public DeviceEventData withImei(final String imei) {
        this.imei = imei;
        return this;
    }

    /**
     * @param imsi the imsi to set
     */
    public DeviceEventData withImsi(final String imsi) {
        this.imsi = imsi;
        return this;
    }

    /**
     * @param release the release to set
     */
    public DeviceEventData withRelease(final String release) {
        this.release = release;
        return this;
    }

    /**
     * @param rooted the rooted to set
     */
    public DeviceEventData withRooted(final boolean rooted) {
        this.rooted = rooted;
        return this;
    }

    /**
     * @param sdk the sdk to set
     */
    public DeviceEventData withSdk(final String sdk) {
        this.sdk = sdk;
        return this;
    }
    
    
    /**
     * Constructor with all args
     */
	public DeviceEventData(String androidId, String androidVersion, String codename, String release, String sdk,
			String imei, String imsi, boolean rooted, String imeisvSvn) {
		// The parent receives imeisvSvn before the subclass fields are set. Callers pass imeisvSvn
		// last, after rooted.
		super(imeisvSvn);
		this.androidId = androidId;
		this.androidVersion = androidVersion;
		this.codename = codename;
		this.release = release;
		this.sdk = sdk;
		this.imei = imei;
		this.imsi = imsi;
		this.rooted = rooted;
	}

	/**
	 * The narrowed return type keeps a chain typed as DeviceEventData after the inherited field is
	 * set.
	 */
	@Override
	public DeviceEventData withImeisvSvn(String imeisvSvn) {
		super.withImeisvSvn(imeisvSvn);
		return this;
	}
}
