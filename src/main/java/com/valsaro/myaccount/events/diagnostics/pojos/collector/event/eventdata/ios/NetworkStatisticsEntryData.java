package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.ios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The Class NetworkStatisticsEntryData.
 */
public class NetworkStatisticsEntryData {

    @Expose
    @SerializedName("wwan_stats")
    public List<Long> wwanStats = new ArrayList<Long>();
    @Expose
    @SerializedName("wifi_stats")
    public List<Long> wifiStats = new ArrayList<Long>();
    /**
     * The JSON form of these Date fields is set by the Gson instance's date handling, not by this
     * class.
     */
    @Expose
    @SerializedName("entry_timestamp")
    public Date entryTimestamp;
    @Expose
    @SerializedName("uptime_since")
    public Date uptimeSince;

    /**
     * Gson can use this constructor, which keeps the empty-list initializers.
     */
    public NetworkStatisticsEntryData() {
    }

    /**
     * Gets the wwan stats.
     *
     * @return the wwan stats
     */
    public List<Long> getWwanStats() {
        return wwanStats;
    }

    /**
     * Gets the entry timestamp.
     *
     * @return the entry timestamp
     */
    public Date getEntryTimestamp() {
        return entryTimestamp;
    }

    /**
     * Gets the wifi stats.
     *
     * @return the wifi stats
     */
    public List<Long> getWifiStats() {
        return wifiStats;
    }

    /**
     * Gets the uptime since.
     *
     * @return the uptime since
     */
    public Date getUptimeSince() {
        return uptimeSince;
    }

    /**
     * Sets the wwan stats.
     *
     * @param wwanStats
     *            the wwan stats to set
     */
    public void setWwanStats(final List<Long> wwanStats) {
        this.wwanStats = wwanStats;
    }

    /**
     * Sets the entry timestamp.
     *
     * @param entryTimestamp
     *            the entry timestamp to set
     */
    public void setEntryTimestamp(final Date entryTimestamp) {
        this.entryTimestamp = entryTimestamp;
    }

    /**
     * Sets the wifi stats.
     *
     * @param wifiStats
     *            the wifi stats to set
     */
    public void setWifiStats(final List<Long> wifiStats) {
        this.wifiStats = wifiStats;
    }

    /**
     * Sets the uptime since.
     *
     * @param uptimeSince
     *            the uptime since to set
     */
    public void setUptimeSince(final Date uptimeSince) {
        this.uptimeSince = uptimeSince;
    }

    public NetworkStatisticsEntryData withWwanStats(final List<Long> wwanStats) {
        this.wwanStats = wwanStats;
        return this;
    }

    public NetworkStatisticsEntryData withEntryTimestamp(final Date entryTimestamp) {
        this.entryTimestamp = entryTimestamp;
        return this;
    }

    public NetworkStatisticsEntryData withWifiStats(final List<Long> wifiStats) {
        this.wifiStats = wifiStats;
        return this;
    }

    public NetworkStatisticsEntryData withUptimeSince(final Date uptimeSince) {
        this.uptimeSince = uptimeSince;
        return this;
    }

    /**
     * The arguments alternate between lists and dates: wwanStats, entryTimestamp, wifiStats,
     * uptimeSince.
     */
    public NetworkStatisticsEntryData(final List<Long> wwanStats, final Date entryTimestamp,
            final List<Long> wifiStats, final Date uptimeSince) {
        this.wwanStats = wwanStats;
        this.entryTimestamp = entryTimestamp;
        this.wifiStats = wifiStats;
        this.uptimeSince = uptimeSince;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, and the two must stay in step when fields change.
        return new HashCodeBuilder().append(this.wwanStats).append(this.entryTimestamp).append(this.wifiStats)
                .append(this.uptimeSince).toHashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this)
            return true;
        if (!(other instanceof NetworkStatisticsEntryData))
            return false;
        final NetworkStatisticsEntryData rhs = (NetworkStatisticsEntryData) other;
        // Lists are equal only with the same elements in the same order, so [1, 2] and [2, 1]
        // differ. Dates compare by their millisecond value.
        return new EqualsBuilder().append(this.wwanStats, rhs.wwanStats).append(this.entryTimestamp, rhs.entryTimestamp)
                .append(this.wifiStats, rhs.wifiStats).append(this.uptimeSince, rhs.uptimeSince).isEquals();
    }
}
