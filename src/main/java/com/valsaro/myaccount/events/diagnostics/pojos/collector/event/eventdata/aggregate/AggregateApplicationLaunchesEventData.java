/*
 * Holds one aggregated application-launch report: process-ID counts at the start and end of a
 * period, launch and termination totals, and a list of Terminated entries. These sit on top of the
 * period bounds and imeisvSvn kept by AggregateEventData. Gson maps each field to the snake_case
 * key in its @SerializedName, and @Expose marks it for Gson instances that serialize only exposed
 * fields. The full constructor, the setters and the chainable with methods all write the same
 * public fields. equals and hashCode fold in the superclass result first, then all five fields
 * declared here.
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

public class AggregateApplicationLaunchesEventData
    extends AggregateEventData
{

    /**
     * Starts as an empty list, so a bare instance serializes an empty array. The constructor,
     * setter and withTerminated store the caller's list itself, so later edits to that list show
     * up here.
     */
    @SerializedName("terminated")
    @Expose
    public List<Terminated> terminated = new ArrayList<Terminated>();
    /**
     * The four counters are plain longs, so a JSON key missing at deserialization leaves them at
     * 0, and zero cannot be told apart from absent.
     */
    @SerializedName("unique_pids_at_start")
    @Expose
    public long uniquePidsAtStart;
    @SerializedName("unique_pids_at_end")
    @Expose
    public long uniquePidsAtEnd;
    @SerializedName("apps_launched")
    @Expose
    public long appsLaunched;
    @SerializedName("apps_terminated")
    @Expose
    public long appsTerminated;

    /**
     * Leaves the counters at 0 and terminated empty, and implicitly calls the superclass
     * no-argument constructor for the period and imeisvSvn. Gson can use this constructor when
     * deserializing.
     */
    public AggregateApplicationLaunchesEventData() {
    }

    /**
     * Hands the period bounds and imeisvSvn to the superclass before storing the counters.
     * terminated is kept by reference, and a null argument replaces the default empty list with
     * null.
     */
    public AggregateApplicationLaunchesEventData(long uniquePidsAtStart, long uniquePidsAtEnd, long appsLaunched, long appsTerminated, List<Terminated> terminated, Date periodStart, Date periodEnd, String imeisvSvn) {
        super(periodStart, periodEnd, imeisvSvn);
        this.uniquePidsAtStart = uniquePidsAtStart;
        this.uniquePidsAtEnd = uniquePidsAtEnd;
        this.appsLaunched = appsLaunched;
        this.appsTerminated = appsTerminated;
        this.terminated = terminated;
    }

    /**
     * 
     * @return
     *     The terminated
     */
    public List<Terminated> getTerminated() {
        return terminated;
    }

    /**
     * 
     * @param terminated
     *     The terminated
     */
    public void setTerminated(List<Terminated> terminated) {
        this.terminated = terminated;
    }

    /**
     * 
     * @return
     *     The uniquePidsAtStart
     */
    public long getUniquePidsAtStart() {
        return uniquePidsAtStart;
    }

    /**
     * 
     * @param uniquePidsAtStart
     *     The unique_pids_at_start
     */
    public void setUniquePidsAtStart(long uniquePidsAtStart) {
        this.uniquePidsAtStart = uniquePidsAtStart;
    }

    /**
     * 
     * @return
     *     The uniquePidsAtEnd
     */
    public long getUniquePidsAtEnd() {
        return uniquePidsAtEnd;
    }

    /**
     * 
     * @param uniquePidsAtEnd
     *     The unique_pids_at_end
     */
    public void setUniquePidsAtEnd(long uniquePidsAtEnd) {
        this.uniquePidsAtEnd = uniquePidsAtEnd;
    }

    /**
     * 
     * @return
     *     The appsLaunched
     */
    public long getAppsLaunched() {
        return appsLaunched;
    }

    /**
     * 
     * @param appsLaunched
     *     The apps_launched
     */
    public void setAppsLaunched(long appsLaunched) {
        this.appsLaunched = appsLaunched;
    }

    /**
     * 
     * @return
     *     The appsTerminated
     */
    public long getAppsTerminated() {
        return appsTerminated;
    }

    /**
     * 
     * @param appsTerminated
     *     The apps_terminated
     */
    public void setAppsTerminated(long appsTerminated) {
        this.appsTerminated = appsTerminated;
    }

    @Override
    public String toString() {
        // Reflection lists every non-static field, including those declared in AggregateEventData,
        // so a new field appears here without an edit.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Mixes in the superclass hash first, then each field in the same order equals compares
        // them; when adding a field, add it to both methods. The list contributes List.hashCode,
        // so reordering terminated changes the result.
        return new HashCodeBuilder()
            .appendSuper(super.hashCode()).append(uniquePidsAtStart).append(uniquePidsAtEnd).append(appsLaunched).append(appsTerminated).append(terminated).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, and lets an instance of a subclass through this check.
        if ((other instanceof AggregateApplicationLaunchesEventData) == false) {
            return false;
        }
        AggregateApplicationLaunchesEventData rhs = ((AggregateApplicationLaunchesEventData) other);
        // super.equals must agree as well. terminated is compared with List.equals, so the same
        // entries in a different order make the objects unequal.
        return new EqualsBuilder()
            .appendSuper(super.equals(other)).append(uniquePidsAtStart, rhs.uniquePidsAtStart).append(uniquePidsAtEnd, rhs.uniquePidsAtEnd).append(appsLaunched, rhs.appsLaunched).append(appsTerminated, rhs.appsTerminated).append(terminated, rhs.terminated).isEquals();
    }

/**
 * Each with method sets one field and returns this so calls can be chained; they write the same
 * fields as the setters.
 */
public AggregateApplicationLaunchesEventData withUniquePidsAtStart(long uniquePidsAtStart) {
    this.uniquePidsAtStart = uniquePidsAtStart;
    return this;
}

public AggregateApplicationLaunchesEventData withUniquePidsAtEnd(long uniquePidsAtEnd) {
    this.uniquePidsAtEnd = uniquePidsAtEnd;
    return this;
}

public AggregateApplicationLaunchesEventData withAppsLaunched(long appsLaunched) {
    this.appsLaunched = appsLaunched;
    return this;
}

public AggregateApplicationLaunchesEventData withAppsTerminated(long appsTerminated) {
    this.appsTerminated = appsTerminated;
    return this;
}

public AggregateApplicationLaunchesEventData withTerminated(List<Terminated> terminated) {
    this.terminated = terminated;
    return this;
}

/**
 * Overrides with a narrower return type so a chain keeps this class. For example, new
 * AggregateApplicationLaunchesEventData().withPeriodStart(d).withAppsLaunched(3) compiles because
 * withPeriodStart returns this type rather than the superclass type.
 */
@Override
public AggregateApplicationLaunchesEventData withPeriodStart(Date periodStart) {
    super.withPeriodStart(periodStart);
    return this;
}

@Override
public AggregateApplicationLaunchesEventData withPeriodEnd(Date periodEnd) {
    super.withPeriodEnd(periodEnd);
    return this;
}

@Override
public AggregateApplicationLaunchesEventData withImeisvSvn(String imeisvSvn) {
    super.withImeisvSvn(imeisvSvn);
    return this;
}

}
