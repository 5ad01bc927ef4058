/*
 * Persists network identity values in the table "NrNetworkIdentityDataDCF": an event timestamp,
 * MCC and MNC strings, a primary cell id and three PCIs. Because it extends
 * Nr5gBaseDataMetricsData, each row also carries the inherited dataMetricsTimestamp and
 * networkType columns. All fields are boxed or String types filled through setters, so any value
 * not set is stored as null.
 */
package com.valsaro.diagnostics.echolocate.nr5G.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.apache.commons.lang.builder.ToStringBuilder;

@DatabaseTable(tableName = "NrNetworkIdentityDataDCF")
public class NrNetworkIdentityData extends Nr5gBaseDataMetricsData {
    /**
     * This is separate from both the inherited timestamp and dataMetricsTimestamp, and only
     * setEventTimestamp writes it.
     */
    @DatabaseField
    private Long eventTimestamp;
    @DatabaseField
    private String mCC;
    @DatabaseField
    private String mNC;
    @DatabaseField
    private Integer primaryCid;
    @DatabaseField
    private Integer primaryPci;
    @DatabaseField
    private Integer secondaryPci;
    @DatabaseField
    private Integer thirdPci;

    public NrNetworkIdentityData() {
    }

    public Long getEventTimestamp() {
        return this.eventTimestamp;
    }

    public String getMCC() {
        return this.mCC;
    }

    public String getMNC() {
        return this.mNC;
    }

    public Integer getPrimaryCid() {
        return this.primaryCid;
    }

    public Integer getPrimaryPci() {
        return this.primaryPci;
    }

    public Integer getSecondaryPci() {
        return this.secondaryPci;
    }

    public Integer getThirdPci() {
        return this.thirdPci;
    }

    public void setEventTimestamp(Long eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setMCC(String mCC) {
        this.mCC = mCC;
    }

    public void setMNC(String mNC) {
        this.mNC = mNC;
    }

    public void setPrimaryCid(Integer primaryCid) {
        this.primaryCid = primaryCid;
    }

    public void setPrimaryPci(Integer primaryPci) {
        this.primaryPci = primaryPci;
    }

    public void setSecondaryPci(Integer secondaryPci) {
        this.secondaryPci = secondaryPci;
    }

    public void setThirdPci(Integer thirdPci) {
        this.thirdPci = thirdPci;
    }

    /**
     * Renders the inherited timestamp followed by the six identity fields. eventTimestamp and the
     * two base-class columns are not part of the output.
     */
    public String toString() {
        return new ToStringBuilder(this).append("timestamp", this.timestamp).append("mCC", this.mCC).append("mNC", this.mNC).append("primaryCid", this.primaryCid).append("primaryPci", this.primaryPci).append("secondaryPci", this.secondaryPci).append("thirdPci", this.thirdPci).toString();
    }

    /**
     * Only the base timestamp is set, so every identity field starts as null.
     */
    public NrNetworkIdentityData(long timestamp) {
        super(timestamp);
    }
}
