/*
 * Holds three permission flags and a timestamp for the collector, each mapped to a JSON key of the
 * same name. Values are set only through the with- methods, each of which returns the same
 * instance so the calls chain. All fields start at false and 0, and equality and hashing cover all
 * four.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postciqstate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The user's CIQ opt-in state as posted to the collector: diagnostics, location and offers
 * allowed, and when it was set (epoch seconds).
 */
public class IQToggleState {

    @Expose
    @SerializedName("allowDiagnostics")
    public boolean allowDiagnostics;
    @Expose
    @SerializedName("allowLocation")
    public boolean allowLocation;
    @Expose
    @SerializedName("allowOffer")
    public boolean allowOffer;
    /**
     * Stays 0 until withTimestamp is called; because it is a primitive it is never null, so Gson
     * still writes the 0.
     */
    @Expose
    @SerializedName("timestamp")
    public long timestamp;

    public IQToggleState() {
    }

    public IQToggleState withAllowDiagnostics(boolean allowDiagnostics) {
        this.allowDiagnostics = allowDiagnostics;
        return this;
    }

    public IQToggleState withAllowLocation(boolean allowLocation) {
        this.allowLocation = allowLocation;
        return this;
    }

    public IQToggleState withAllowOffer(boolean allowOffer) {
        this.allowOffer = allowOffer;
        return this;
    }

    public IQToggleState withTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof IQToggleState)) {
            return false;
        }
        IQToggleState rhs = ((IQToggleState) other);
        return new EqualsBuilder().append(allowDiagnostics, rhs.allowDiagnostics).append(allowLocation, rhs.allowLocation)
                .append(allowOffer, rhs.allowOffer).append(timestamp, rhs.timestamp).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends in the same order as equals. Commons Lang adds a boolean as 0 for true and 1 for
        // false, and adds a long as its two 32-bit halves XORed together.
        return new HashCodeBuilder().append(allowDiagnostics).append(allowLocation).append(allowOffer).append(timestamp).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
