/*
 * Holds an aggregated battery-performance report: the charge at the start and end of a period, on
 * top of the period bounds and imeisvSvn kept by AggregateEventData. Fields map to snake_case JSON
 * keys through Gson annotations. They can be filled by constructor, setters or chained with
 * methods. equals and hashCode combine the superclass result with both charge values.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.AggregateEventData;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateBatteryPerformanceEventData
    extends AggregateEventData
{

    /**
     * Both doubles default to 0.0 when their JSON key is missing. No range, and no ordering
     * between start and end, is enforced here.
     */
    @SerializedName("charge_at_start")
    @Expose
    public double chargeAtStart;
    @SerializedName("charge_at_end")
    @Expose
    public double chargeAtEnd;

    public AggregateBatteryPerformanceEventData() {
    }

    /**
     * Superclass fields are set first through its three-argument constructor, then the two charges
     * are stored as given.
     */
    public AggregateBatteryPerformanceEventData(double chargeAtStart, double chargeAtEnd, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        this.chargeAtStart = chargeAtStart;
        this.chargeAtEnd = chargeAtEnd;
    }

    /**
     * 
     * @return
     *     The chargeAtStart
     */
    public double getChargeAtStart() {
        return chargeAtStart;
    }

    /**
     * 
     * @param chargeAtStart
     *     The charge_at_start
     */
    public void setChargeAtStart(double chargeAtStart) {
        this.chargeAtStart = chargeAtStart;
    }

    /**
     * 
     * @return
     *     The chargeAtEnd
     */
    public double getChargeAtEnd() {
        return chargeAtEnd;
    }

    /**
     * 
     * @param chargeAtEnd
     *     The charge_at_end
     */
    public void setChargeAtEnd(double chargeAtEnd) {
        this.chargeAtEnd = chargeAtEnd;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder hashes each double through its long bit pattern, consistent with how
        // EqualsBuilder compares them below.
        return new HashCodeBuilder()
            .appendSuper(super.hashCode()).append(chargeAtStart).append(chargeAtEnd).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateBatteryPerformanceEventData) == false) {
            return false;
        }
        AggregateBatteryPerformanceEventData rhs = ((AggregateBatteryPerformanceEventData) other);
        // EqualsBuilder compares the doubles by bit pattern, unlike ==. Two NaN charges therefore
        // count as equal, while 0.0 and -0.0 do not.
        return new EqualsBuilder()
            .appendSuper(super.equals(other)).append(chargeAtStart, rhs.chargeAtStart).append(chargeAtEnd, rhs.chargeAtEnd).isEquals();
    }

public AggregateBatteryPerformanceEventData withChargeAtStart(double chargeAtStart) {
    this.chargeAtStart = chargeAtStart;
    return this;
}

public AggregateBatteryPerformanceEventData withChargeAtEnd(double chargeAtEnd) {
    this.chargeAtEnd = chargeAtEnd;
    return this;
}

/**
 * Returns this class so chaining can continue, for example new
 * AggregateBatteryPerformanceEventData().withPeriodEnd(d).withChargeAtEnd(0.5).
 */
@Override
public AggregateBatteryPerformanceEventData withPeriodStart(Date periodStart) {
    super.withPeriodStart(periodStart);
    return this;
}

@Override
public AggregateBatteryPerformanceEventData withPeriodEnd(Date periodEnd) {
    super.withPeriodEnd(periodEnd);
    return this;
}

@Override
public AggregateBatteryPerformanceEventData withImeisvSvn(String imeisvSvn) {
    super.withImeisvSvn(imeisvSvn);
    return this;
}

}
