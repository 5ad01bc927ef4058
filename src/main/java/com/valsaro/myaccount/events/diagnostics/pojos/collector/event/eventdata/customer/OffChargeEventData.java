/*
 * Holds the data for an end-of-charging event: a final charge and a charge-rate figure, stacked on
 * the processId and imeisvSvn state kept by ProcessEventData. Gson maps the two doubles to
 * final_charge and charge_rate_pct_mins. Equals and hashCode fold in the parent's result first.
 * The covariant with-methods keep a mixed chain typed as this class.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ProcessEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class OffChargeEventData extends ProcessEventData {
    /**
     * Both doubles read 0.0 when unset or missing from the JSON, the same as a real zero.
     */
    @Expose
    @SerializedName("final_charge")
    public double finalCharge;
    @Expose
    @SerializedName("charge_rate_pct_mins")
    public double chargeRatePctMins;

    public OffChargeEventData() {
    }

    /**
     * EqualsBuilder compares doubles by bit pattern, so two NaN values count as equal while 0.0
     * and -0.0 do not. The parent's equals must also hold.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OffChargeEventData)) {
            return false;
        }
        OffChargeEventData rhs = ((OffChargeEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(
                this.finalCharge,
                rhs.finalCharge).append(this.chargeRatePctMins,
                rhs.chargeRatePctMins).isEquals();
    }

    public double getChargeRatePctMins() {
        return chargeRatePctMins;
    }

    public double getFinalCharge() {
        return finalCharge;
    }

    @Override
    public int hashCode() {
        // Hashes doubles by bit pattern as well, which keeps it consistent with equals for NaN and
        // signed zero.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.finalCharge).append(this.chargeRatePctMins).toHashCode();
    }

    public void setChargeRatePctMins(double chargeRatePctMins) {
        this.chargeRatePctMins = chargeRatePctMins;
    }

    public void setFinalCharge(double finalCharge) {
        this.finalCharge = finalCharge;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public OffChargeEventData withChargeRatePctMins(double chargeRatePctMins) {
        this.chargeRatePctMins = chargeRatePctMins;
        return this;
    }

    public OffChargeEventData withFinalCharge(double finalCharge) {
        this.finalCharge = finalCharge;
        return this;
    }

    /**
     * Sends processId and imeisvSvn to the ProcessEventData constructor before storing the two
     * charge values.
     */
    public OffChargeEventData(double finalCharge, double chargeRatePctMins, String processId, String imeisvSvn) {
        super(processId, imeisvSvn);
        this.finalCharge = finalCharge;
        this.chargeRatePctMins = chargeRatePctMins;
    }

    /**
     * Returning OffChargeEventData lets withProcessId(p).withFinalCharge(80) compile without a
     * cast.
     */
    @Override
    public OffChargeEventData withProcessId(String processId){
        super.withProcessId(processId);
        return this;
    }

    @Override
    public OffChargeEventData withImeisvSvn(String imeisvSvn){
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
