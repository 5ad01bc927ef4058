/*
 * Bundles a period's Wi-Fi activity on top of the fields of AggregateEventData: a list of
 * per-session entries plus four counters, all mapped to JSON keys through Gson annotations. The
 * eight-argument constructor hands the period bounds and imeisvSvn to the parent constructor
 * before setting its own fields. The overridden with-methods for those inherited fields call the
 * parent but return this class, so a chain can go on with its own with-methods. hashCode and
 * equals fold in the parent's result first, then the five own fields.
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

public class AggregateWifiSessionsEventData
    extends AggregateEventData
{

    /**
     * The list starts as an empty ArrayList, so an instance made with the no-arg constructor can
     * be appended to at once; the full constructor, setSessions and withSessions replace it with
     * the caller's own reference, which may be null.
     */
    @SerializedName("sessions")
    @Expose
    public List<AggregateWifiSessionsEntryData> sessions = new ArrayList<AggregateWifiSessionsEntryData>();
    @SerializedName("sessions_established")
    @Expose
    public long sessionsEstablished;
    @SerializedName("sessions_terminated")
    @Expose
    public long sessionsTerminated;
    @SerializedName("wifi_enabled_count")
    @Expose
    public long wifiEnabledCount;
    @SerializedName("wifi_disabled_count")
    @Expose
    public long wifiDisabledCount;

    public AggregateWifiSessionsEventData() {
    }

    public AggregateWifiSessionsEventData(List<AggregateWifiSessionsEntryData> sessions, long sessionsEstablished, long sessionsTerminated, long wifiEnabledCount, long wifiDisabledCount, Date periodStart, Date periodEnd, String imeisvSvn) {
        // Java requires the parent constructor call first; the period and imeisvSvn arguments come
        // after the own fields in this parameter list, so argument order differs from the order in
        // which values are stored.
        super(periodStart, periodEnd, imeisvSvn);
        this.sessions = sessions;
        this.sessionsEstablished = sessionsEstablished;
        this.sessionsTerminated = sessionsTerminated;
        this.wifiEnabledCount = wifiEnabledCount;
        this.wifiDisabledCount = wifiDisabledCount;
    }

    public List<AggregateWifiSessionsEntryData> getSessions() {
        return sessions;
    }

    public void setSessions(List<AggregateWifiSessionsEntryData> sessions) {
        this.sessions = sessions;
    }

    public long getSessionsEstablished() {
        return sessionsEstablished;
    }

    public void setSessionsEstablished(long sessionsEstablished) {
        this.sessionsEstablished = sessionsEstablished;
    }

    public long getSessionsTerminated() {
        return sessionsTerminated;
    }

    public void setSessionsTerminated(long sessionsTerminated) {
        this.sessionsTerminated = sessionsTerminated;
    }

    public long getWifiEnabledCount() {
        return wifiEnabledCount;
    }

    public void setWifiEnabledCount(long wifiEnabledCount) {
        this.wifiEnabledCount = wifiEnabledCount;
    }

    public long getWifiDisabledCount() {
        return wifiDisabledCount;
    }

    public void setWifiDisabledCount(long wifiDisabledCount) {
        this.wifiDisabledCount = wifiDisabledCount;
    }

    public AggregateWifiSessionsEventData withSessions(List<AggregateWifiSessionsEntryData> sessions) {
        this.sessions = sessions;
        return this;
    }

    public AggregateWifiSessionsEventData withSessionsEstablished(long sessionsEstablished) {
        this.sessionsEstablished = sessionsEstablished;
        return this;
    }

    public AggregateWifiSessionsEventData withSessionsTerminated(long sessionsTerminated) {
        this.sessionsTerminated = sessionsTerminated;
        return this;
    }

    public AggregateWifiSessionsEventData withWifiEnabledCount(long wifiEnabledCount) {
        this.wifiEnabledCount = wifiEnabledCount;
        return this;
    }

    public AggregateWifiSessionsEventData withWifiDisabledCount(long wifiDisabledCount) {
        this.wifiDisabledCount = wifiDisabledCount;
        return this;
    }

    /**
     * Delegates to the parent and then returns this as the subclass type, so a chain such as
     * withPeriodEnd(d).withSessions(list) compiles; returning the parent type would hide
     * withSessions from the chain.
     */
    @Override
    public AggregateWifiSessionsEventData withPeriodEnd(Date periodEnd) {
        super.withPeriodEnd(periodEnd);
        return this;
    }

    @Override
    public AggregateWifiSessionsEventData withPeriodStart(Date periodStart) {
        super.withPeriodStart(periodStart);
        return this;
    }

    @Override
    public AggregateWifiSessionsEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The sessions list contributes through List.hashCode, which depends on each entry's
        // hashCode in order, so changing an entry after storing this object in a HashSet changes
        // its hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(sessions).append(sessionsEstablished).append(sessionsTerminated).append(wifiEnabledCount).append(wifiDisabledCount).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateWifiSessionsEventData) == false) {
            return false;
        }
        AggregateWifiSessionsEventData rhs = ((AggregateWifiSessionsEventData) other);
        // If the parent's equals returns false, appendSuper makes the whole comparison false
        // whatever the own fields hold; the list comparison uses List.equals, so the same entries
        // in a different order compare unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(sessions, rhs.sessions).append(sessionsEstablished, rhs.sessionsEstablished).append(sessionsTerminated, rhs.sessionsTerminated).append(wifiEnabledCount, rhs.wifiEnabledCount).append(wifiDisabledCount, rhs.wifiDisabledCount).isEquals();
    }

}
