/*
 * Holds five strings describing a device's Android, build, custom, radio and sv versions, each
 * exposed to Gson under the JSON name in its @SerializedName annotation and kept Serializable for
 * Java serialization. Values come in one at a time through setters after the no-argument
 * constructor, with no checks or derived values. Equality, hash code and string form are all built
 * with commons-lang builders from the same five fields, so two instances are equal only when every
 * field matches. EqualsBuilder counts two nulls as equal.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CoverageOemSvData implements Serializable {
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
    @Expose
    @SerializedName("sv")
    private String sv;

    /**
     * A no-argument constructor lets reflective deserializers such as Gson create the object
     * before filling its fields; every field starts null.
     */
    public CoverageOemSvData() {
    }

    public String toString() {
        return (new ToStringBuilder(this)).append("androidVersion", this.androidVersion).append("buildName", this.buildName).append("customVersion", this.customVersion).append("radioVersion", this.radioVersion).append("sv", this.sv).toString();
    }

    /**
     * Appends the same five fields that equals compares, in the same order, so equal objects
     * always give equal hash codes. A field added to one method must be added to the other, or
     * hashed collections will misbehave.
     */
    public int hashCode() {
        return (new HashCodeBuilder()).append(this.androidVersion).append(this.buildName).append(this.customVersion).append(this.radioVersion).append(this.sv).toHashCode();
    }

    /**
     * The identity check returns early. instanceof is false for null, so a null argument gives
     * false without a NullPointerException.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof CoverageOemSvData) {
            CoverageOemSvData rhs = (CoverageOemSvData)other;
            return (new EqualsBuilder()).append(this.androidVersion, rhs.androidVersion).append(this.buildName, rhs.buildName).append(this.customVersion, rhs.customVersion).append(this.radioVersion, rhs.radioVersion).append(this.sv, rhs.sv).isEquals();
        } else {
            return false;
        }
    }

    public String getAndroidVersion() {
        return this.androidVersion;
    }

    public String getBuildName() {
        return this.buildName;
    }

    public String getCustomVersion() {
        return this.customVersion;
    }

    public String getRadioVersion() {
        return this.radioVersion;
    }

    public String getSv() {
        return this.sv;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setCustomVersion(String customVersion) {
            this.customVersion = customVersion;
    }

    public void setRadioVersion(String radioVersion) {
        this.radioVersion = radioVersion;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }
}
