/*
 * Holds the data for a login event: an msisdn string, plus the imeisvSvn kept by BaseEventData.
 * Gson writes it under the key msisdn. Equality and hashing combine the parent's result with
 * msisdn, and the with-methods return this same object for chaining.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class TmoidLoginEventData extends BaseEventData {
    @Expose
    @SerializedName("msisdn")
    public String msisdn;

    public TmoidLoginEventData() {
    }

    /**
     * Two instances with the same msisdn still differ if BaseEventData.equals finds their
     * inherited state unequal. A null argument returns false, and two null msisdn values match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TmoidLoginEventData)) {
            return false;
        }
        TmoidLoginEventData rhs = ((TmoidLoginEventData) other);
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

    public TmoidLoginEventData withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    /**
     * imeisvSvn goes to the parent constructor; msisdn is stored as given, null included.
     */
    public TmoidLoginEventData(String msisdn, String imeisvSvn) {
        super(imeisvSvn);
        this.msisdn = msisdn;
    }

    /**
     * Returning TmoidLoginEventData lets withImeisvSvn(x).withMsisdn(m) chain without a cast.
     */
    @Override
    public TmoidLoginEventData withImeisvSvn(String imeisvSvn){
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
