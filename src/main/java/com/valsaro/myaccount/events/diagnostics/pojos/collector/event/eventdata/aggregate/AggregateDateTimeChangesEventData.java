/*
 * Carries the list of date, time and timezone change entries for one aggregate period, alongside
 * the period bounds and imeisvSvn held by AggregateEventData. The overrides of the parent's
 * with-methods forward to it and return this type, so a fluent chain keeps access to withActions.
 * Equality and hashing layer the action list over the parent's own result.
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

public class AggregateDateTimeChangesEventData
    extends AggregateEventData
{

    @SerializedName("actions")
    @Expose
    public List<AggregateDateTimeChangesEntryData> actions = new ArrayList<AggregateDateTimeChangesEntryData>();

    public AggregateDateTimeChangesEventData() {
    }

    public AggregateDateTimeChangesEventData(List<AggregateDateTimeChangesEntryData> actions, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        // Keeps the caller's list itself, so later edits to that list change this event.
        this.actions = actions;
    }


    public List<AggregateDateTimeChangesEntryData> getActions() {
        return actions;
    }

    public void setActions(List<AggregateDateTimeChangesEntryData> actions) {
        this.actions = actions;
    }

    public AggregateDateTimeChangesEventData withActions(List<AggregateDateTimeChangesEntryData> actions) {
        this.actions = actions;
        return this;
    }

    @Override
    public AggregateDateTimeChangesEventData withPeriodEnd(Date periodEnd) {
        // Lets the parent store the value and ignores its return value. Returning this keeps the
        // static type AggregateDateTimeChangesEventData.
        super.withPeriodEnd(periodEnd);
        return this;
    }

    @Override
    public AggregateDateTimeChangesEventData withPeriodStart(Date periodStart) {
        super.withPeriodStart(periodStart);
        return this;
    }

    @Override
    public AggregateDateTimeChangesEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Folds in the parent's hash first, then the list's hash, which depends on each entry and
        // its position.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(actions).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateDateTimeChangesEventData) == false) {
            return false;
        }
        AggregateDateTimeChangesEventData rhs = ((AggregateDateTimeChangesEventData) other);
        // The same actions in a different order make two events unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(actions, rhs.actions).isEquals();
    }

}
