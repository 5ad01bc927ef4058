/*
 * Adds a process_id string to the device identifier of BaseEventData and is the parent of the two
 * result-description types. Equality and hashing extend the base with processId. toString reflects
 * over all fields up the hierarchy, private base ones included.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ProcessEventData
    extends BaseEventData
{

    @Expose
    @SerializedName("process_id")
    public String processId;

    /**
     * No args constructor
     * 
     */
    public ProcessEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ProcessEventData) == false) {
            return false;
        }
        ProcessEventData rhs = ((ProcessEventData) other);
        // processId is compared after the base check, and two nulls count as equal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(processId, rhs.processId).isEquals();
    }

    /**
     * 
     * @return
     *     The processId
     */
    public String getProcessId() {
        return processId;
    }

    @Override
    public int hashCode() {
        // With both fields null this yields 46546: 17 * 37 + 629 = 1258 for the super part, then
        // 1258 * 37 for the null processId.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(processId).toHashCode();
    }

    /**
     * 
     * @param processId
     *     The process_id
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param processId
     *     The process_id
     */
    public ProcessEventData withProcessId(String processId) {
        this.processId = processId;
        return this;
    }

    /**
     * Full args constructor
     * 
     */
    public ProcessEventData(String processId, String imeisvSvn) {
        super(imeisvSvn);
        this.processId = processId;
    }

    @Override
    public ProcessEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
