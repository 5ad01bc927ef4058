/*
 * Adds a free-text result_description to the process id and device identifier from
 * ProcessEventData, with the same fields and behaviour as HardwareTestCommonEventData but as a
 * separate type. The overridden with-methods only narrow the return type so chaining keeps this
 * class. equals and hashCode extend the parent results with the description.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixCommonEventData
    extends ProcessEventData
{

    @Expose
    @SerializedName("result_description")
    public String resultDescription;

    /**
     * No args constructor
     * 
     */
    public OneClickFixCommonEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OneClickFixCommonEventData) == false) {
            return false;
        }
        OneClickFixCommonEventData rhs = ((OneClickFixCommonEventData) other);
        // Because of the instanceof test, a HardwareTestCommonEventData holding the same values is
        // never equal to this, since neither class extends the other; null descriptions match each
        // other.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(resultDescription, rhs.resultDescription).isEquals();
    }

    /**
     * 
     * @return
     *     The resultDescription
     */
    public String getResultDescription() {
        return resultDescription;
    }

    @Override
    public int hashCode() {
        // All fields null gives 47175 * 37 = 1745475: the parent contributes 46546, and 17 * 37 +
        // 46546 = 47175 before the null description multiplies by 37.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(resultDescription).toHashCode();
    }

    /**
     * 
     * @param resultDescription
     *     The result_description
     */
    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param resultDescription
     *     The result_description
     */
    public OneClickFixCommonEventData withResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
        return this;
    }

    /**
     * Full args constructor
     * 
     */
    public OneClickFixCommonEventData(String resultDescription, String processId, String imeisvSvn) {
        // The arguments run description, process id, device id; clientEventId is left null.
        super(processId, imeisvSvn);
        this.resultDescription = resultDescription;
    }

    @Override
    public OneClickFixCommonEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    @Override
    public OneClickFixCommonEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
