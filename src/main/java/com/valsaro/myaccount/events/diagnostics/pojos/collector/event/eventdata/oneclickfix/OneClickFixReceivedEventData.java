/*
 * Carries the event fields a one-click fix reports, on top of the base event data, for Gson to
 * serialize. Each field has a setter and a with method; the with method changes this same object
 * and returns it, so calls can chain. equals and hashCode both cover the base state and the three
 * fields here, so two instances that are equal also hash alike.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Fields every one-click fix event shares: the fix's result, its description and the process
 * that ran it.
 */
public class OneClickFixReceivedEventData extends BaseEventData {

    /**
     * Outcome of a one-click fix.
     */
    public enum Result {
        /**
         * Gson writes and reads these constants as "success" and "failure" instead of their Java
         * names.
         */
        @SerializedName("success")
        SUCCESS,
        @SerializedName("failure")
        FAILURE
    }

    @Expose
    @SerializedName("result")
    public Result result;

    @Expose
    @SerializedName("result_description")
    public String resultDescription;

    @Expose
    @SerializedName("process_id")
    public String processId;

    public OneClickFixReceivedEventData() {
    }

    /**
     * imeisvSvn goes to the base class; the other three values are kept here.
     */
    public OneClickFixReceivedEventData(Result result, String resultDescription, String processId, String imeisvSvn) {
        super(imeisvSvn);
        this.result = result;
        this.resultDescription = resultDescription;
        this.processId = processId;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Sets the field on this instance, not on a copy, and returns it so that calls can chain.
     */
    public OneClickFixReceivedEventData withResult(Result result) {
        this.result = result;
        return this;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public OneClickFixReceivedEventData withResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
        return this;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public OneClickFixReceivedEventData withProcessId(String processId) {
        this.processId = processId;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so a chain of with calls keeps this subclass
     * after setting the base field.
     */
    @Override
    public OneClickFixReceivedEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OneClickFixReceivedEventData)) {
            return false;
        }
        OneClickFixReceivedEventData rhs = ((OneClickFixReceivedEventData) other);
        // appendSuper folds in the base class's equality, so two objects that differ only in base
        // fields are not equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(result, rhs.result)
                .append(resultDescription, rhs.resultDescription).append(processId, rhs.processId).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same base state and the same three fields that equals compares.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(result).append(resultDescription)
                .append(processId).toHashCode();
    }

    @Override
    public String toString() {
        // Lists the fields read by reflection, not by a hand-written format.
        return ToStringBuilder.reflectionToString(this);
    }
}
