/*
 * Carries the dataRoamingEnabled and volteState values as strings that Gson maps to JSON keys
 * named like the fields; both start null because no constructor assigns them.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class Settings implements Serializable {
    @Expose
    @SerializedName("dataRoamingEnabled")
    private String dataRoamingEnabled;
    @Expose
    @SerializedName("volteState")
    private String volteState;

    /**
     * Two Settings are equal only when both strings match, with two nulls counting as a match;
     * since the values are text, "true" and "TRUE" differ.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Settings)) {
            return false;
        }
        Settings rhs = ((Settings) other);
        return new EqualsBuilder().append(volteState, rhs.volteState).append(dataRoamingEnabled, rhs.dataRoamingEnabled).isEquals();
    }

    public String getDataRoamingEnabled() {
        return dataRoamingEnabled;
    }

    public String getVolteState() {
        return volteState;
    }

    /**
     * Hashes the same two fields as equals, so equal objects land in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(volteState).append(dataRoamingEnabled).toHashCode();
    }

    /**
     * Stores the value unchecked; null is accepted and later shows as <null> in toString.
     */
    public void setDataRoamingEnabled(String dataRoamingEnabled) {
        this.dataRoamingEnabled = dataRoamingEnabled;
    }

    public void setVolteState(String volteState) {
        this.volteState = volteState;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("volteState", volteState).append("dataRoamingEnabled", dataRoamingEnabled).toString();
    }
}
