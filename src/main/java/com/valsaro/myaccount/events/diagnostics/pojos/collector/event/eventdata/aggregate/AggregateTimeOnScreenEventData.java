/*
 * Reports the screen-on time in minutes for one aggregate period, on top of the period start, end
 * and imeisvSvn from AggregateEventData. The value is a double, so fractional minutes are kept.
 * Setters and with-methods update the same field, and the overridden with-methods return this
 * class so a chain stays typed. equals and hashCode extend the parent's result with the minutes
 * value.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.AggregateEventData;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateTimeOnScreenEventData
    extends AggregateEventData
{

    @SerializedName("minutes")
    @Expose
    public double minutes;

    public AggregateTimeOnScreenEventData() {
    }

    public AggregateTimeOnScreenEventData(double minutes, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        this.minutes = minutes;
    }


    public double getMinutes() {
        return minutes;
    }

    public void setMinutes(double minutes) {
        this.minutes = minutes;
    }

    public AggregateTimeOnScreenEventData withMinutes(double minutes) {
        this.minutes = minutes;
        return this;
    }

    @Override
    public AggregateTimeOnScreenEventData withPeriodEnd(Date periodEnd) {
        super.withPeriodEnd(periodEnd);
        return this;
    }

    @Override
    public AggregateTimeOnScreenEventData withPeriodStart(Date periodStart) {
        super.withPeriodStart(periodStart);
        return this;
    }

    @Override
    public AggregateTimeOnScreenEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder hashes the double through Double.doubleToLongBits, so 1.5 and 1.50 give
        // the same hash while 0.0 and -0.0 do not.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(minutes).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateTimeOnScreenEventData) == false) {
            return false;
        }
        AggregateTimeOnScreenEventData rhs = ((AggregateTimeOnScreenEventData) other);
        // The double comparison is exact: 2.5 equals 2.5, but a value computed as 0.1 + 0.2 does
        // not equal 0.3.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(minutes, rhs.minutes).isEquals();
    }

}
