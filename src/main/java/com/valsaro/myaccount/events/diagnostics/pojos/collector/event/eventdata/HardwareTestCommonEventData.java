/*
 * Adds a free-text result_description to the process id and device identifier inherited from
 * ProcessEventData. The with-methods for inherited fields are overridden only to narrow their
 * return type, so a builder chain keeps this class as its type. Equality and hashing walk the
 * whole chain: base, then process id, then description.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class HardwareTestCommonEventData
    extends ProcessEventData
{

    @Expose
    @SerializedName("result_description")
    public String resultDescription;

    /**
     * No args constructor
     * 
     */
    public HardwareTestCommonEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof HardwareTestCommonEventData) == false) {
            return false;
        }
        HardwareTestCommonEventData rhs = ((HardwareTestCommonEventData) other);
        // The instanceof test means an instance never equals a OneClickFixCommonEventData, even
        // with identical field values, since neither class extends the other.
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
        // With every field null: the process level gives 17 * 37 + 629 = 1258, then 1258 * 37 =
        // 46546; this level gives 17 * 37 + 46546 = 47175, then 47175 * 37 = 1745475.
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
    public HardwareTestCommonEventData withResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
        return this;
    }

    /**
     * Full args constructor
     * 
     */
    public HardwareTestCommonEventData(String resultDescription, String processId, String imeisvSvn) {
        // The argument order is description, process id, device id, the reverse of how the
        // hierarchy nests them; clientEventId stays null.
        super(processId, imeisvSvn);
        this.resultDescription = resultDescription;
    }

    @Override
    public HardwareTestCommonEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    @Override
    public HardwareTestCommonEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
