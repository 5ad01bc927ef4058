/*
 * Event data with a reporting period given as start and end strings. Value equality is based only
 * on those two fields. Both fields are public and may be null, and equals and hashCode treat null
 * as a value of its own.
 */
package com.valsaro.diagnostics.frameworks.report.event;

import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

@SuppressWarnings("SameParameterValue")
public class AggregateEventData extends BaseEventData {
    public AggregateEventData() {
    }

    public AggregateEventData(String period_start, String period_end) {
        this.period_start = period_start;
        this.period_end = period_end;
    }

    public void setPeriodEnd(String period_end) {
        this.period_end = period_end;
    }

    public String getPeriodEnd() {
        return period_end;
    }

    public String getPeriodStart() {
        return period_start;
    }

    public void setPeriodStart(String period_start) {
        this.period_start = period_start;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because of instanceof, an instance of a subclass compares equal to this class when the
        // periods match.
        if (!(obj instanceof AggregateEventData)) return false;

        AggregateEventData otherObj = (AggregateEventData) obj;
        if ((this.period_start != null) ?
                !this.period_start.equals(otherObj.period_start) : otherObj.period_start != null)
            return false;
        return (this.period_end != null) ?
                this.period_end.equals(otherObj.period_end) : otherObj.period_end == null;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. With hashes 3 for start and 5 for end, the result is 31 * 3 + 5
        // = 98.
        int result = this.period_start != null ? this.period_start.hashCode() : 0;
        result = 31 * result + (this.period_end != null ? this.period_end.hashCode() : 0);
        return result;
    }

    public String period_start;
    public String period_end;
}
