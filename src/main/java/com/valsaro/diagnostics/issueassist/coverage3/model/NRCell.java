/*
 * Holds one cell's readings as fourteen String fields, each mapped by Gson to a JSON key spelled
 * like the field, so an instance can be filled by Gson or through the setters and read back
 * through the getters. The equals, hashCode and toString overrides all visit the same fourteen
 * fields through commons-lang builders, which keeps equal instances hashing alike. No value is
 * parsed, trimmed or range-checked; every reading is kept as the text it arrived with.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until a
 * setter or Gson assigns it.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class NRCell implements Serializable {
    // Every field carries @Expose, so a Gson instance set to skip unexposed fields still reads and
    // writes all fourteen.
    @Expose
    @SerializedName("nrArfcn")
    private String nrArfcn;
    @Expose
    @SerializedName("nrAsuLevel")
    private String nrAsuLevel;
    @Expose
    @SerializedName("nrCi")
    private String nrCi;
    @Expose
    @SerializedName("nrCsiRsrp")
    private String nrCsiRsrp;
    @Expose
    @SerializedName("nrCsiRsrq")
    private String nrCsiRsrq;
    @Expose
    @SerializedName("nrCsiSinr")
    private String nrCsiSinr;
    @Expose
    @SerializedName("nrDbm")
    private String nrDbm;
    @Expose
    @SerializedName("nrLevel")
    private String nrLevel;
    @Expose
    @SerializedName("nrPci")
    private String nrPci;
    @Expose
    @SerializedName("nrSsRsrp")
    private String nrSsRsrp;
    @Expose
    @SerializedName("nrSsRsrq")
    private String nrSsRsrq;
    @Expose
    @SerializedName("nrSsSinr")
    private String nrSsSinr;
    @Expose
    @SerializedName("nrStatus")
    private String nrStatus;
    @Expose
    @SerializedName("nrTac")
    private String nrTac;

    // Two cells are equal only when all fourteen fields match as strings, so "-90" and "-90.0"
    // differ even though they read as the same number.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // This also rejects null, since null is never an instance of any type; an instance of a
        // subclass passes this check.
        if (!(other instanceof NRCell)) {
            return false;
        }
        NRCell rhs = ((NRCell) other);
        // EqualsBuilder compares each pair with null-safe equals, where two nulls count as a
        // match, and skips the remaining pairs once one pair differs.
        return new EqualsBuilder().append(nrCsiRsrp, rhs.nrCsiRsrp).append(nrCsiRsrq, rhs.nrCsiRsrq).append(nrCsiSinr, rhs.nrCsiSinr).append(nrSsRsrp, rhs.nrSsRsrp).append(nrSsRsrq, rhs.nrSsRsrq).append(nrSsSinr, rhs.nrSsSinr).append(nrStatus, rhs.nrStatus).append(nrDbm, rhs.nrDbm).append(nrLevel, rhs.nrLevel).append(nrAsuLevel, rhs.nrAsuLevel).append(nrArfcn, rhs.nrArfcn).append(nrCi, rhs.nrCi).append(nrPci, rhs.nrPci).append(nrTac, rhs.nrTac).isEquals();
    }

    public String getNrArfcn() {
        return nrArfcn;
    }

    public String getNrAsuLevel() {
        return nrAsuLevel;
    }

    public String getNrCi() {
        return nrCi;
    }

    public String getNrCsiRsrp() {
        return nrCsiRsrp;
    }

    public String getNrCsiRsrq() {
        return nrCsiRsrq;
    }

    public String getNrCsiSinr() {
        return nrCsiSinr;
    }

    public String getNrDbm() {
        return nrDbm;
    }

    public String getNrLevel() {
        return nrLevel;
    }

    public String getNrPci() {
        return nrPci;
    }

    public String getNrSsRsrp() {
        return nrSsRsrp;
    }

    public String getNrSsRsrq() {
        return nrSsRsrq;
    }

    public String getNrSsSinr() {
        return nrSsSinr;
    }

    public String getNrStatus() {
        return nrStatus;
    }

    public String getNrTac() {
        return nrTac;
    }

    // Hashes exactly the fields equals compares, so equal cells always hash alike; a null field
    // multiplies the running total without adding to it.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(nrCsiRsrp).append(nrCsiRsrq).append(nrCsiSinr).append(nrSsRsrp).append(nrSsRsrq).append(nrSsSinr).append(nrStatus).append(nrDbm).append(nrLevel).append(nrAsuLevel).append(nrArfcn).append(nrCi).append(nrPci).append(nrTac).toHashCode();
    }

    // Each setter stores the given string as is, including null, with no validation.
    public void setNrArfcn(String nrArfcn) {
        this.nrArfcn = nrArfcn;
    }

    public void setNrAsuLevel(String nrAsuLevel) {
        this.nrAsuLevel = nrAsuLevel;
    }

    public void setNrCi(String nrCi) {
        this.nrCi = nrCi;
    }

    public void setNrCsiRsrp(String nrCsiRsrp) {
        this.nrCsiRsrp = nrCsiRsrp;
    }

    public void setNrCsiRsrq(String nrCsiRsrq) {
        this.nrCsiRsrq = nrCsiRsrq;
    }

    public void setNrCsiSinr(String nrCsiSinr) {
        this.nrCsiSinr = nrCsiSinr;
    }

    public void setNrDbm(String nrDbm) {
        this.nrDbm = nrDbm;
    }

    public void setNrLevel(String nrLevel) {
        this.nrLevel = nrLevel;
    }

    public void setNrPci(String nrPci) {
        this.nrPci = nrPci;
    }

    public void setNrSsRsrp(String nrSsRsrp) {
        this.nrSsRsrp = nrSsRsrp;
    }

    public void setNrSsRsrq(String nrSsRsrq) {
        this.nrSsRsrq = nrSsRsrq;
    }

    public void setNrSsSinr(String nrSsSinr) {
        this.nrSsSinr = nrSsSinr;
    }

    public void setNrStatus(String nrStatus) {
        this.nrStatus = nrStatus;
    }

    public void setNrTac(String nrTac) {
        this.nrTac = nrTac;
    }

    // Lists the fields in the same order as equals; the default ToStringBuilder style prints a
    // null field as <null> rather than leaving it out.
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("nrCsiRsrp", nrCsiRsrp).append("nrCsiRsrq", nrCsiRsrq).append("nrCsiSinr", nrCsiSinr).append("nrSsRsrp", nrSsRsrp).append("nrSsRsrq", nrSsRsrq).append("nrSsSinr", nrSsSinr).append("nrStatus", nrStatus).append("nrDbm", nrDbm).append("nrLevel", nrLevel).append("nrAsuLevel", nrAsuLevel).append("nrArfcn", nrArfcn).append("nrCi", nrCi).append("nrPci", nrPci).append("nrTac", nrTac).toString();
    }
}
