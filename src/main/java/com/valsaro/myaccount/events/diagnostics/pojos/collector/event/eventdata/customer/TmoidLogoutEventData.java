/*
 * Holds the data for a logout event: an msisdn string, plus the imeisvSvn kept by BaseEventData.
 * Gson serializes it under the key msisdn. Equality and hashing merge the parent's result with
 * msisdn, and each with-method returns this same object.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class TmoidLogoutEventData extends BaseEventData {
    @Expose
    @SerializedName("msisdn")
    public String msisdn;

    public TmoidLogoutEventData() {
    }

    /**
     * Requires both BaseEventData.equals and a matching msisdn. A null argument returns false, and
     * two null msisdn values are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TmoidLogoutEventData)) {
            return false;
        }
        TmoidLogoutEventData rhs = ((TmoidLogoutEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(
                this.msisdn,
                rhs.msisdn).isEquals();
    }

    public String getMsisdn() {
        return msisdn;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.msisdn).toHashCode();
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public TmoidLogoutEventData withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    /**
     * Hands imeisvSvn to the parent constructor, then stores msisdn unchanged, null included.
     */
    public TmoidLogoutEventData(String msisdn, String imeisvSvn) {
        super(imeisvSvn);
        this.msisdn = msisdn;
    }

    /**
     * The covariant return keeps withImeisvSvn(x).withMsisdn(m) typed as TmoidLogoutEventData.
     */
    @Override
    public TmoidLogoutEventData withImeisvSvn(String imeisvSvn){
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
