/*
 * Holds one device's opt-in/opt-out record as a Gson-mapped bean. It stores five identity strings
 * (imei, imsi, OS version, model and vendor), three permission flags, and client and server
 * timestamps, on top of the device id and device info kept by the Device superclass. Values go in
 * through the full constructor, the setters or the chainable with* methods, and each of these
 * writes the public fields directly. equals, hashCode and toString then read those fields. The
 * with* methods change this object and return it, so a chain builds one instance rather than
 * copies.
 */
package legacy.backoffice.getoptinoptoutstatuses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.Device;
import com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.DeviceInfo;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IQOptInOptOutStatusesCollection extends Device
{

    @Expose
    @SerializedName("imei")
    public String imei;
    @Expose
    @SerializedName("imsi")
    public String imsi;
    @Expose
    @SerializedName("osVersion")
    public String osVersion;
    @Expose
    @SerializedName("model")
    public String model;
    @Expose
    @SerializedName("vendor")
    public String vendor;
    @Expose
    @SerializedName("allowDiagnostics")
    public boolean allowDiagnostics;
    /**
     * The JSON key starts with a capital A, unlike this field name and most other keys, so
     * incoming JSON must spell it "AllowLocation"; Gson matches serialized names case-sensitively.
     */
    @Expose
    @SerializedName("AllowLocation")
    public boolean allowLocation;
    @Expose
    @SerializedName("allowOffer")
    public boolean allowOffer;
    @Expose
    @SerializedName("clientTimestamp")
    public Date clientTimestamp;
    /**
     * Same capitalised-key case as AllowLocation: the JSON key is "ServerTimestamp", while the
     * client one is lower-case "clientTimestamp".
     */
    @Expose
    @SerializedName("ServerTimestamp")
    public Date serverTimestamp;

    /**
     * Leaves every string and date null and all three flags false; the inherited fields are
     * whatever Device's no-argument constructor sets.
     */
    public IQOptInOptOutStatusesCollection() {
    }

    /**
     * Device id and device info come last in the parameter list but are handed to Device first,
     * since the super call must open the constructor. The Date arguments are stored as the same
     * objects, so later changes to the caller's Date instances show through here.
     */
    public IQOptInOptOutStatusesCollection(String imei, String imsi, String osVersion, String model, String vendor, boolean allowDiagnostics, boolean allowLocation, boolean allowOffer, Date clientTimestamp, Date serverTimestamp, String deviceId, DeviceInfo deviceInfo) {
        super(deviceId, deviceInfo);
        this.imei = imei;
        this.imsi = imsi;
        this.osVersion = osVersion;
        this.model = model;
        this.vendor = vendor;
        this.allowDiagnostics = allowDiagnostics;
        this.allowLocation = allowLocation;
        this.allowOffer = allowOffer;
        this.clientTimestamp = clientTimestamp;
        this.serverTimestamp = serverTimestamp;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof IQOptInOptOutStatusesCollection) == false) {
            return false;
        }
        IQOptInOptOutStatusesCollection rhs = ((IQOptInOptOutStatusesCollection) other);
        // Equality needs the inherited Device comparison to hold and then each of the ten fields
        // to match, with null equal only to null. A field added later must be appended here and in
        // hashCode, or equal objects could hash differently.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(imei, rhs.imei).append(imsi, rhs.imsi).append(osVersion, rhs.osVersion).append(model, rhs.model).append(vendor, rhs.vendor).append(allowDiagnostics, rhs.allowDiagnostics).append(allowLocation, rhs.allowLocation).append(allowOffer, rhs.allowOffer).append(clientTimestamp, rhs.clientTimestamp).append(serverTimestamp, rhs.serverTimestamp).isEquals();
    }

    public Date getClientTimestamp() {
        return clientTimestamp;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public Date getServerTimestamp() {
        return serverTimestamp;
    }

    public String getVendor() {
        return vendor;
    }

    public int hashCode() {
        // Uses the same superclass part and the same fields in the same order as equals, so two
        // objects that compare equal always produce the same hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(imei).append(imsi).append(osVersion).append(model).append(vendor).append(allowDiagnostics).append(allowLocation).append(allowOffer).append(clientTimestamp).append(serverTimestamp).toHashCode();
    }

    public boolean isAllowDiagnostics() {
        return allowDiagnostics;
    }

    public boolean isAllowLocation() {
        return allowLocation;
    }

    public boolean isAllowOffer() {
        return allowOffer;
    }

    public void setAllowDiagnostics(boolean allowDiagnostics) {
        this.allowDiagnostics = allowDiagnostics;
    }

    public void setAllowLocation(boolean allowLocation) {
        this.allowLocation = allowLocation;
    }

    public void setAllowOffer(boolean allowOffer) {
        this.allowOffer = allowOffer;
    }

    public void setClientTimestamp(Date clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setServerTimestamp(Date serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String toString() {
        // Built by reflection over the fields' values at call time, so new fields appear without
        // editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Each with* method sets one field and returns this, e.g. new
     * IQOptInOptOutStatusesCollection().withImei("1").withAllowOffer(true) yields one object with
     * both values set.
     */
    public IQOptInOptOutStatusesCollection withAllowDiagnostics(boolean allowDiagnostics) {
        this.allowDiagnostics = allowDiagnostics;
        return this;
    }

    public IQOptInOptOutStatusesCollection withAllowLocation(boolean allowLocation) {
        this.allowLocation = allowLocation;
        return this;
    }

    public IQOptInOptOutStatusesCollection withAllowOffer(boolean allowOffer) {
        this.allowOffer = allowOffer;
        return this;
    }

    public IQOptInOptOutStatusesCollection withClientTimestamp(Date clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
        return this;
    }

    public IQOptInOptOutStatusesCollection withImei(String imei) {
        this.imei = imei;
        return this;
    }

    public IQOptInOptOutStatusesCollection withImsi(String imsi) {
        this.imsi = imsi;
        return this;
    }

    public IQOptInOptOutStatusesCollection withModel(String model) {
        this.model = model;
        return this;
    }

    public IQOptInOptOutStatusesCollection withOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public IQOptInOptOutStatusesCollection withServerTimestamp(Date serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
        return this;
    }

    public IQOptInOptOutStatusesCollection withVendor(String vendor) {
        this.vendor = vendor;
        return this;
    }

    @Override
    public IQOptInOptOutStatusesCollection withDeviceId(String deviceId) {
        // Overridden only to narrow the return type. The superclass result is dropped and this is
        // returned, so a chain such as withDeviceId("d").withModel("m") still sees this class's
        // methods.
        super.withDeviceId(deviceId);
        return this;
    }

    @Override
    public IQOptInOptOutStatusesCollection withDeviceInfo(DeviceInfo deviceInfo) {
        // Same return-type narrowing as withDeviceId, for the inherited device info.
        super.withDeviceInfo(deviceInfo);
        return this;
    }

}
