/*
 * Wraps a list of per-application CPU usage entries in an aggregate event that also carries the
 * period start, period end and imeisvSvn handled by AggregateEventData. The overridden
 * with-methods call the parent's method and then return this subclass type. A fluent chain such as
 * new AggregateCPUUsageEventData().withPeriodStart(a).withCpuUsage(list) therefore compiles
 * without casts.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.AggregateEventData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateCPUUsageEventData
    extends AggregateEventData
{

    @SerializedName("cpu_usage")
    @Expose
    public List<AggregateCPUUsageEntryData> cpuUsage = new ArrayList<AggregateCPUUsageEntryData>();

    public AggregateCPUUsageEventData() {
    }

    public AggregateCPUUsageEventData(List<AggregateCPUUsageEntryData> cpuUsage, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        // Stores the given list reference as is. Passing null replaces the empty default with
        // null.
        this.cpuUsage = cpuUsage;
    }


    /**
     * Returns the live list, so changes made through it show up in this event's equals, hashCode
     * and JSON.
     */
    public List<AggregateCPUUsageEntryData> getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(List<AggregateCPUUsageEntryData> cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public AggregateCPUUsageEventData withCpuUsage(List<AggregateCPUUsageEntryData> cpuUsage) {
        this.cpuUsage = cpuUsage;
        return this;
    }

    @Override
    public AggregateCPUUsageEventData withPeriodEnd(Date periodEnd) {
        super.withPeriodEnd(periodEnd);
        return this;
    }

    @Override
    public AggregateCPUUsageEventData withPeriodStart(Date periodStart) {
        super.withPeriodStart(periodStart);
        return this;
    }

    @Override
    public AggregateCPUUsageEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Seeds with the parent's hash, then folds in the list hash, which depends on each entry's
        // hashCode and its position.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(cpuUsage).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateCPUUsageEventData) == false) {
            return false;
        }
        AggregateCPUUsageEventData rhs = ((AggregateCPUUsageEventData) other);
        // Two events are equal only when the parent's comparison holds and the lists hold equal
        // entries in the same order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(cpuUsage, rhs.cpuUsage).isEquals();
    }

}
