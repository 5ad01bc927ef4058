/*
 * Groups one snapshot of device state under five JSON keys (OEMSV, location, net, settings,
 * telephony), each held in its own model object, and is Serializable. A CoverageReport3 keeps one
 * of these in a database column through its custom persister. equals and hashCode go through all
 * five parts and rely on each part's own equals and hashCode, so comparison is only as deep as
 * those classes make it. Any part may be null, and two null parts count as equal.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Environment implements Serializable {
    /**
     * The JSON key is OEMSV, independent of the Java field name, so renaming the field leaves the
     * serialized form unchanged. toString labels it oemsv instead.
     */
    @Expose
    @SerializedName("OEMSV")
    private CoverageOemSvData coverageOemSvData;
    @Expose
    @SerializedName("location")
    private Location location;
    @Expose
    @SerializedName("net")
    private Net net;
    @Expose
    @SerializedName("settings")
    private Settings settings;
    @Expose
    @SerializedName("telephony")
    private Telephony telephony;

    public Environment() {
    }

    public String toString() {
        return (new ToStringBuilder(this)).append("settings", this.settings).append("location", this.location).append("net", this.net).append("telephony", this.telephony).append("oemsv", this.coverageOemSvData).toString();
    }

    /**
     * Uses the same five fields in the same order as equals, so objects that are equal always hash
     * alike.
     */
    public int hashCode() {
        return (new HashCodeBuilder()).append(this.settings).append(this.location).append(this.net).append(this.telephony).append(this.coverageOemSvData).toHashCode();
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof Environment) {
            Environment rhs = (Environment) other;
            return (new EqualsBuilder()).append(this.settings, rhs.settings).append(this.location, rhs.location).append(this.net, rhs.net).append(this.telephony, rhs.telephony).append(this.coverageOemSvData, rhs.coverageOemSvData).isEquals();
        } else {
            return false;
        }
    }

    public CoverageOemSvData getCoverageOemSvData() {
        return this.coverageOemSvData;
    }

    public Location getLocation() {
        return this.location;
    }

    public Net getNet() {
        return this.net;
    }

    public Settings getSettings() {
        return this.settings;
    }

    public Telephony getTelephony() {
        return this.telephony;
    }

    public void setCoverageOemSvData(CoverageOemSvData coverageOemSvData) {
        this.coverageOemSvData = coverageOemSvData;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setNet(Net net) {
        this.net = net;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setTelephony(Telephony telephony) {
        this.telephony = telephony;
    }
}
