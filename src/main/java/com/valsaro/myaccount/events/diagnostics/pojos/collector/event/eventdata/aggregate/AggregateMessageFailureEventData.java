/*
 * Groups the failed-message entries for one aggregate period, and extends AggregateEventData for
 * the period bounds and imeisvSvn. The list starts empty and can be replaced through the
 * constructor, the setter or withMessages. The overridden with-methods keep a fluent chain typed
 * as this class, and equals and hashCode combine the parent's result with the message list.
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

public class AggregateMessageFailureEventData
    extends AggregateEventData
{

    @SerializedName("messages")
    @Expose
    public List<AggregateMessageFailureEntryData> messages = new ArrayList<AggregateMessageFailureEntryData>();

    public AggregateMessageFailureEventData() {
    }

    public AggregateMessageFailureEventData(List<AggregateMessageFailureEntryData> messages, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        this.messages = messages;
    }


    /**
     * Returns the stored list itself, so adding entries through it grows this event in place.
     */
    public List<AggregateMessageFailureEntryData> getMessages() {
        return messages;
    }

    public void setMessages(List<AggregateMessageFailureEntryData> messages) {
        this.messages = messages;
    }

    public AggregateMessageFailureEventData withMessages(List<AggregateMessageFailureEntryData> messages) {
        this.messages = messages;
        return this;
    }

    /**
     * Returning this after the parent call lets withPeriodEnd be followed by withMessages in one
     * chain.
     */
    @Override
    public AggregateMessageFailureEventData withPeriodEnd(Date periodEnd) {
        super.withPeriodEnd(periodEnd);
        return this;
    }

    @Override
    public AggregateMessageFailureEventData withPeriodStart(Date periodStart) {
        super.withPeriodStart(periodStart);
        return this;
    }

    @Override
    public AggregateMessageFailureEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Mixes the parent's hash with the list's hash. List.hashCode walks every entry, so the
        // cost grows with the number of messages.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(messages).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateMessageFailureEventData) == false) {
            return false;
        }
        AggregateMessageFailureEventData rhs = ((AggregateMessageFailureEventData) other);
        // Checks the parent's equals first. The list comparison then calls
        // AggregateMessageFailureEntryData.equals on each pair in order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(messages, rhs.messages).isEquals();
    }

}
