/*
 * Carries the details of one failed data session as a Gson-mapped data holder with three String
 * fields: initiator, terminationCode and errorCode. Each field can be set through the constructor,
 * setters, chaining with* methods or direct access. All three fields drive equals, hashCode and
 * toString.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Failed data session issue details.
 */
public class FailedDataSessionIssue {


    /**
     * All three values are free-form strings, and nothing here restricts them to a set of codes.
     * Keys absent from the JSON leave the field null.
     */
    @SerializedName("initiator")
    @Expose
    public String initiator;
    /**
     * terminationCode and errorCode are text even when they look numeric, so equals treats "07"
     * and "7" as different values.
     */
    @SerializedName("terminationCode")
    @Expose
    public String terminationCode;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;

    /**
     * No args constructor.
     */
    public FailedDataSessionIssue() {
    }

    /**
     * @param initiator The initiator
     * @param terminationCode The terminationCode
     * @param errorCode The errorCode
     */
    public FailedDataSessionIssue(String initiator, String terminationCode, String errorCode) {
        // Takes the arguments in the order initiator, terminationCode, errorCode. All three are
        // Strings, so a swapped order compiles without error.
        this.initiator = initiator;
        this.terminationCode = terminationCode;
        this.errorCode = errorCode;
    }

    /**
     * @return The initiator
     */
    public String getInitiator() {
        return initiator;
    }

    /**
     * @param initiator The initiator
     */
    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    /**
     * Sets the field and returns this, for example new
     * FailedDataSessionIssue().withInitiator(a).withErrorCode(b).
     */
    public FailedDataSessionIssue withInitiator(String initiator) {
        this.initiator = initiator;
        return this;
    }

    /**
     * @return The terminationCode
     */
    public String getTerminationCode() {
        return terminationCode;
    }

    /**
     * @param terminationCode The terminationCode
     */
    public void setTerminationCode(String terminationCode) {
        this.terminationCode = terminationCode;
    }

    public FailedDataSessionIssue withTerminationCode(String terminationCode) {
        this.terminationCode = terminationCode;
        return this;
    }

    /**
     * @return The errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The errorCode
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public FailedDataSessionIssue withErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    @Override
    public String toString() {
        // Prints all three fields by reflection, showing null for unset ones.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields, in the same order, as equals.
        return new HashCodeBuilder()
                .append(initiator)
                .append(terminationCode)
                .append(errorCode)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null and other types fail instanceof and return false.
        if ((other instanceof FailedDataSessionIssue) == false) {
            return false;
        }
        FailedDataSessionIssue rhs = ((FailedDataSessionIssue) other);
        // Each string compares null-safely, so two issues with every field null are equal.
        return new EqualsBuilder()
                .append(initiator, rhs.initiator)
                .append(terminationCode, rhs.terminationCode)
                .append(errorCode, rhs.errorCode)
                .isEquals();
    }
}
