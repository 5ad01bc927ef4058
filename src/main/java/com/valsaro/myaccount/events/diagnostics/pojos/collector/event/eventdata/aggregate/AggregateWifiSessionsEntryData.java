/*
 * Holds one Wi-Fi session record that Gson maps to and from JSON through the snake_case key on
 * each field: two string identifiers, a start and an end value, and two access-point counts. An
 * entry can be filled in three ways: field by field through the setters, through chained
 * with-methods that each return the same instance, or all at once through the six-argument
 * constructor. Equality and hashing cover exactly the six serialized fields, in the same order, so
 * two entries parsed from identical JSON compare equal and hash alike.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateWifiSessionsEntryData {

    @SerializedName("ssid")
    @Expose
    public String ssid;
    @SerializedName("bssid")
    @Expose
    public String bssid;
    /**
     * The four long fields are primitives, so a JSON object that omits their keys leaves them at 0
     * rather than null, and a real 0 can't be told apart from a missing value.
     */
    @SerializedName("session_start")
    @Expose
    public long sessionStart;
    @SerializedName("session_end")
    @Expose
    public long sessionEnd;
    @SerializedName("available_access_points")
    @Expose
    public long availableAccessPoints;
    @SerializedName("stored_access_points")
    @Expose
    public long storedAccessPoints;

    public AggregateWifiSessionsEntryData() {
    }

    /**
     * Parameters are assigned in field-declaration order; passing sessionStart and sessionEnd
     * swapped compiles silently, since both are long, and the same holds for the two access-point
     * counts.
     */
    public AggregateWifiSessionsEntryData(String ssid, String bssid, long sessionStart, long sessionEnd, long availableAccessPoints, long storedAccessPoints) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.sessionStart = sessionStart;
        this.sessionEnd = sessionEnd;
        this.availableAccessPoints = availableAccessPoints;
        this.storedAccessPoints = storedAccessPoints;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public long getSessionEnd() {
        return sessionEnd;
    }

    public void setSessionEnd(long sessionEnd) {
        this.sessionEnd = sessionEnd;
    }

    public long getAvailableAccessPoints() {
        return availableAccessPoints;
    }

    public void setAvailableAccessPoints(long availableAccessPoints) {
        this.availableAccessPoints = availableAccessPoints;
    }

    public long getStoredAccessPoints() {
        return storedAccessPoints;
    }

    public void setStoredAccessPoints(long storedAccessPoints) {
        this.storedAccessPoints = storedAccessPoints;
    }

    public AggregateWifiSessionsEntryData withSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public AggregateWifiSessionsEntryData withBssid(String bssid) {
        this.bssid = bssid;
        return this;
    }

    public AggregateWifiSessionsEntryData withSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
        return this;
    }

    public AggregateWifiSessionsEntryData withSessionEnd(long sessionEnd) {
        this.sessionEnd = sessionEnd;
        return this;
    }

    public AggregateWifiSessionsEntryData withAvailableAccessPoints(long availableAccessPoints) {
        this.availableAccessPoints = availableAccessPoints;
        return this;
    }

    public AggregateWifiSessionsEntryData withStoredAccessPoints(long storedAccessPoints) {
        this.storedAccessPoints = storedAccessPoints;
        return this;
    }

    @Override
    public String toString() {
        // Reflection reads the declared fields, so a field added later appears in this output with
        // no edit here, unlike hashCode and equals, which list their fields by hand.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(ssid).append(bssid).append(sessionStart).append(sessionEnd).append(availableAccessPoints).append(storedAccessPoints).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // This is an identity shortcut; a null argument falls through to the instanceof test,
        // which is false for null, so equals(null) returns false.
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateWifiSessionsEntryData) == false) {
            return false;
        }
        AggregateWifiSessionsEntryData rhs = ((AggregateWifiSessionsEntryData) other);
        // EqualsBuilder treats two null strings as equal and compares the longs with ==, so an
        // entry with null ssid and bssid and all four numbers at 0 equals a fresh no-arg instance.
        return new EqualsBuilder().append(ssid, rhs.ssid).append(bssid, rhs.bssid).append(sessionStart, rhs.sessionStart).append(sessionEnd, rhs.sessionEnd).append(availableAccessPoints, rhs.availableAccessPoints).append(storedAccessPoints, rhs.storedAccessPoints).isEquals();
    }

}
