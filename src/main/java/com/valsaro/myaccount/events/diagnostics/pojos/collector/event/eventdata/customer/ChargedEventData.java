/*
 * Carries a battery charge reading and a charge rate as Gson-mapped doubles on top of
 * ProcessEventData. The four-argument constructor passes the process id and imeisvSvn up to that
 * superclass. Both with* overrides at the end delegate to the superclass and return this, so a
 * fluent chain can mix inherited and local setters. equals and hashCode cover the same two local
 * fields plus the superclass result.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ProcessEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ChargedEventData
    extends ProcessEventData
{

    /**
     * The current battery charge level.
     * 
     */
    @SerializedName("current_charge")
    @Expose
    public double currentCharge;
    /**
     * The battery charge rate at the time of the event.
     * 
     */
    @SerializedName("charge_rate_pct_mins")
    @Expose
    public double chargeRatePctMins;

    /**
     * The current battery charge level.
     * 
     * @return
     *     The currentCharge
     */
    public double getCurrentCharge() {
        return currentCharge;
    }

    /**
     * The current battery charge level.
     * 
     * @param currentCharge
     *     The current_charge
     */
    public void setCurrentCharge(double currentCharge) {
        this.currentCharge = currentCharge;
    }

    public ChargedEventData withCurrentCharge(double currentCharge) {
        this.currentCharge = currentCharge;
        return this;
    }

    /**
     * The battery charge rate at the time of the event.
     * 
     * @return
     *     The chargeRatePctMins
     */
    public double getChargeRatePctMins() {
        return chargeRatePctMins;
    }

    /**
     * The battery charge rate at the time of the event.
     * 
     * @param chargeRatePctMins
     *     The charge_rate_pct_mins
     */
    public void setChargeRatePctMins(double chargeRatePctMins) {
        this.chargeRatePctMins = chargeRatePctMins;
    }

    public ChargedEventData withChargeRatePctMins(double chargeRatePctMins) {
        this.chargeRatePctMins = chargeRatePctMins;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder hashes each double through Double.doubleToLongBits, so 0.0 and -0.0 give
        // different codes. A charge of 0.0 has all-zero bits and adds nothing beyond the multiply
        // by 37.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(currentCharge).append(chargeRatePctMins).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ChargedEventData) == false) {
            return false;
        }
        ChargedEventData rhs = ((ChargedEventData) other);
        // Doubles compare by their bit patterns here, so NaN equals NaN while 0.0 and -0.0 differ,
        // which matches the hash above.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(currentCharge, rhs.currentCharge).append(chargeRatePctMins, rhs.chargeRatePctMins).isEquals();
    }

    /**
     * Leaves both readings at 0.0 and the inherited fields as ProcessEventData's no-arg
     * constructor sets them.
     */
    public ChargedEventData() {
    }

    public ChargedEventData(double currentCharge, double chargeRatePctMins, String processId, String imeisvSvn) {
    	super(processId, imeisvSvn);
        this.currentCharge = currentCharge;
        this.chargeRatePctMins = chargeRatePctMins;
    }
    /**
     * Returns ChargedEventData rather than the superclass type, so calls such as
     * withProcessId(p).withCurrentCharge(c) chain.
     */
    @Override
    public ChargedEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    @Override
    public ChargedEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
