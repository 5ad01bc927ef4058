/*
 * Wraps a list of per-application battery usage entries, each an AggregateBatteryUsageEntryData,
 * under the key application_battery_usage. It adds the period bounds and imeisvSvn kept by
 * AggregateEventData. Data enters by constructor, setter or the chainable with methods, and leaves
 * through getters and Gson serialization. Equality needs both the superclass parts and the whole
 * list to match.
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

public class AggregateBatteryUsageEventData
    extends AggregateEventData
{

    /**
     * Defaults to an empty list. The constructor, setter and withApplicationBatteryUsage store the
     * caller's list itself, so edits to it are visible here, and a null argument leaves the field
     * null.
     */
    @SerializedName("application_battery_usage")
    @Expose
    public List<AggregateBatteryUsageEntryData> applicationBatteryUsage = new ArrayList<AggregateBatteryUsageEntryData>();

    public AggregateBatteryUsageEventData() {
    }

    public AggregateBatteryUsageEventData(List<AggregateBatteryUsageEntryData> applicationBatteryUsage, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        this.applicationBatteryUsage = applicationBatteryUsage;
    }

    /**
     * 
     * @return
     *     The applicationBatteryUsage
     */
    public List<AggregateBatteryUsageEntryData> getApplicationBatteryUsage() {
        // Returns the live list, so adding an entry to the result changes this object, its hash
        // and its JSON.
        return applicationBatteryUsage;
    }

    /**
     * 
     * @param applicationBatteryUsage
     *     The application_battery_usage
     */
    public void setApplicationBatteryUsage(List<AggregateBatteryUsageEntryData> applicationBatteryUsage) {
        this.applicationBatteryUsage = applicationBatteryUsage;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder()
            .appendSuper(super.hashCode()).append(applicationBatteryUsage).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateBatteryUsageEventData) == false) {
            return false;
        }
        AggregateBatteryUsageEventData rhs = ((AggregateBatteryUsageEventData) other);
        // List.equals compares entry by entry, in order, using
        // AggregateBatteryUsageEntryData.equals; the same entries in a different order give false.
        return new EqualsBuilder()
            .appendSuper(super.equals(other)).append(applicationBatteryUsage, rhs.applicationBatteryUsage).isEquals();
    }

public AggregateBatteryUsageEventData withApplicationBatteryUsage(List<AggregateBatteryUsageEntryData> applicationBatteryUsage) {
    this.applicationBatteryUsage = applicationBatteryUsage;
    return this;
}

/**
 * Overridden only to narrow the return type, so period setters can appear anywhere in a chain.
 */
@Override
public AggregateBatteryUsageEventData withPeriodStart(Date periodStart) {
    super.withPeriodStart(periodStart);
    return this;
}

@Override
public AggregateBatteryUsageEventData withPeriodEnd(Date periodEnd) {
    super.withPeriodEnd(periodEnd);
    return this;
}

@Override
public AggregateBatteryUsageEventData withImeisvSvn(String imeisvSvn) {
    super.withImeisvSvn(imeisvSvn);
    return this;
}

}
