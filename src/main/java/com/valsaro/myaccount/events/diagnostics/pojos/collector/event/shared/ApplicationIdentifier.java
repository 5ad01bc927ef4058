/*
 * Holds four string fields that Gson maps to and from JSON keys of the same names. Expose marks
 * each field for a Gson instance that serializes only exposed fields. Values can be set through
 * plain setters or through the with- methods. Equality, hashing and printing all cover the same
 * four fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Identifies an application in the collector's event payloads: package id, display name and
 * version.
 */
@SuppressWarnings("unused")
public class ApplicationIdentifier {

    /**
     * Every field starts null, and the type puts no format on any of them, so the version code is
     * kept as text rather than as a number.
     */
    @Expose
    @SerializedName("packageId")
    public String packageId;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("versionCode")
    public String versionCode;

    @Expose
    @SerializedName("versionName")
    public String versionName;

    public ApplicationIdentifier() {
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    /**
     * Returns this rather than a copy, so a chain such as new
     * ApplicationIdentifier().withPackageId(p).withName(n) fills one object.
     */
    public ApplicationIdentifier withPackageId(String packageId) {
        this.packageId = packageId;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ApplicationIdentifier withName(String name) {
        this.name = name;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public ApplicationIdentifier withVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public ApplicationIdentifier withVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ApplicationIdentifier)) {
            return false;
        }
        ApplicationIdentifier rhs = ((ApplicationIdentifier) other);
        // Two instances are equal when all four fields are equal, with two nulls counting as
        // equal; an instance of a subclass also passes the instanceof check above.
        return new EqualsBuilder().append(packageId, rhs.packageId).append(name, rhs.name)
                .append(versionCode, rhs.versionCode).append(versionName, rhs.versionName).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same order as equals, so equal identifiers hash alike;
        // changing any field changes the hash, so an instance stored as a map key must not be
        // changed afterwards.
        return new HashCodeBuilder().append(packageId).append(name).append(versionCode).append(versionName).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("packageId", packageId).append("name", name)
                .append("versionCode", versionCode).append("versionName", versionName).toString();
    }
}
