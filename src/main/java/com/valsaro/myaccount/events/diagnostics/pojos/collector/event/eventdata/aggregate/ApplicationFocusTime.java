/*
 * Pairs an application identifier with a double focus time and maps both to JSON keys for Gson,
 * with setters, chained with-methods, and value-based equals and hashCode over the two fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ApplicationFocusTime {

    @SerializedName("application")
    @Expose
    public ApplicationIdentifier application;
    /**
     * A double keeps fractional values; if the JSON lacks this key, the field stays at 0.0.
     */
    @SerializedName("focus_time")
    @Expose
    public double focusTime;

    public ApplicationFocusTime() {
    }

    /**
     * The identifier is stored by reference, and ApplicationIdentifier's own equals and hashCode
     * decide how this field compares.
     */
    public ApplicationFocusTime(ApplicationIdentifier application, double focusTime) {
        this.application = application;
        this.focusTime = focusTime;
    }

    public ApplicationIdentifier getApplication() {
        return application;
    }

    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    public double getFocusTime() {
        return focusTime;
    }

    public void setFocusTime(double focusTime) {
        this.focusTime = focusTime;
    }

    public ApplicationFocusTime withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    public ApplicationFocusTime withFocusTime(double focusTime) {
        this.focusTime = focusTime;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(application).append(focusTime).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ApplicationFocusTime) == false) {
            return false;
        }
        ApplicationFocusTime rhs = ((ApplicationFocusTime) other);
        // EqualsBuilder compares doubles by their bit patterns, so two NaN focus times count as
        // equal while 0.0 and -0.0 do not; hashCode appends the same double, which keeps the two
        // methods consistent.
        return new EqualsBuilder().append(application, rhs.application).append(focusTime, rhs.focusTime).isEquals();
    }

}
