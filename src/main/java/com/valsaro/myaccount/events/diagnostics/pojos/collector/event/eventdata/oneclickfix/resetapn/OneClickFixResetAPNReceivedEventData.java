/*
 * Holds the access point name string reported for a one-click reset-APN fix, along with the
 * result, description, process id and imeisvSvn kept by the shared one-click fix base class. Gson
 * builds it through the no-argument constructor and the annotated field. Other callers use the
 * full constructor or chained with* calls, each of which returns this same instance.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.resetapn;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixResetAPNReceivedEventData
    extends OneClickFixReceivedEventData
{

    /**
     * Mapped to the JSON key "apn" and left null when the key is absent. EqualsBuilder treats two
     * null values as equal.
     */
    @SerializedName("apn")
    @Expose
    public String apn;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OneClickFixResetAPNReceivedEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OneClickFixResetAPNReceivedEventData) == false) {
            return false;
        }
        OneClickFixResetAPNReceivedEventData rhs = ((OneClickFixResetAPNReceivedEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(apn, rhs.apn).isEquals();
    }

    /**
     * 
     * @return
     *     The apn
     */
    public String getApn() {
        return apn;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals: the inherited hash first, then apn. A null apn adds
        // zero to the running total after the multiply.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(apn).toHashCode();
    }

    /**
     * 
     * @param apn
     *     The apn
     */
    public void setApn(String apn) {
        this.apn = apn;
    }

    @Override
    public String toString() {
        // reflectionToString prints the fields it finds by reflection, so a new field shows up
        // here without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    public OneClickFixResetAPNReceivedEventData withApn(String apn) {
        this.apn = apn;
        return this;
    }

    /**
     * Returns this class rather than the base type, so a chain can continue into withApn.
     */
    @Override
    public OneClickFixResetAPNReceivedEventData withResult(OneClickFixResetAPNReceivedEventData.Result result) {
        super.withResult(result);
        return this;
    }

    
    @Override
    public OneClickFixResetAPNReceivedEventData withResultDescription(String resultDescription) {
        super.withResultDescription(resultDescription);
        return this;
    }

    
    @Override
    public OneClickFixResetAPNReceivedEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    
    @Override
    public OneClickFixResetAPNReceivedEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    public OneClickFixResetAPNReceivedEventData(String apn, Result result, String resultDescription, String processId, String imeisvSvn) {
        super(result, resultDescription, processId, imeisvSvn);
        this.apn = apn;
    }

    
}
