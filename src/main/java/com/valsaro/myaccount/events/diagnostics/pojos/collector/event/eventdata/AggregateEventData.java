/*
 * Holds the start and end dates of a period on top of the device identifier kept by BaseEventData,
 * and Gson maps them to the period_start and period_end keys. Equality and hash code extend the
 * base versions with both dates. toString reflects over every field up the class hierarchy.
 * Setters and with-methods write the same public fields, and the with-forms return this so calls
 * can be chained.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateEventData
    extends BaseEventData
{

    @Expose
    @SerializedName("period_start")
    public Date periodStart;
    @Expose
    @SerializedName("period_end")
    public Date periodEnd;

    /**
     * No args constructor
     * 
     */
    public AggregateEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateEventData) == false) {
            return false;
        }
        AggregateEventData rhs = ((AggregateEventData) other);
        // appendSuper folds in the base result first, so two objects match only when imeisvSvn,
        // periodStart and periodEnd all match; a null date equals only another null date.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(periodStart, rhs.periodStart).append(periodEnd, rhs.periodEnd).isEquals();
    }

    /**
     * 
     * @return
     *     The periodEnd
     */
    public Date getPeriodEnd() {
        return periodEnd;
    }

    /**
     * 
     * @return
     *     The periodStart
     */
    public Date getPeriodStart() {
        return periodStart;
    }

    @Override
    public int hashCode() {
        // Must cover the same fields as equals. Each append multiplies the running total by 37
        // before adding its part, so changing the order of the appends changes the value.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(periodStart).append(periodEnd).toHashCode();
    }

    /**
     * 
     * @param periodEnd
     *     The period_end
     */
    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    /**
     * 
     * @param periodStart
     *     The period_start
     */
    public void setPeriodStart(Date periodStart) {
        this.periodStart = periodStart;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param periodEnd
     *     The period_end
     */
    public AggregateEventData withPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
        return this;
    }

    /**
     * 
     * @param periodStart
     *     The period_start
     */
    public AggregateEventData withPeriodStart(Date periodStart) {
        this.periodStart = periodStart;
        return this;
    }

    /**
     * Full args constructor
     * 
     */
    public AggregateEventData(Date periodStart, Date periodEnd, String imeisvSvn) {
        // clientEventId is not a constructor argument and stays null until it is set.
        super(imeisvSvn);
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
    }

    @Override
    public AggregateEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
