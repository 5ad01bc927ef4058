/*
 * ORMLite-mapped row of uplink carrier details for a primary and a second carrier, plus an
 * aggregated channel count, stored in table UplinkCarrierInfoDataDCF. Every column is a boxed
 * Integer, so a value that was never set stays null and can be told apart from a reported zero.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The table name is fixed here, so renaming the class does not move the stored rows.
 */
@DatabaseTable(tableName = "UplinkCarrierInfoDataDCF")
public class UplinkCarrierInfoData extends BaseDataMetricsData {

    @DatabaseField
    private Integer bandwidthPrimary;
    @DatabaseField
    private Integer bandwidthSecond;
    @DatabaseField
    private Integer earfcnPrimary;
    @DatabaseField
    private Integer earfcnSecond;
    @DatabaseField
    private Integer bandNumberPrimary;
    @DatabaseField
    private Integer bandNumberSecond;
    /**
     * Kept separately from the primary and second fields, so it is not derived from how many of
     * them are non-null.
     */
    @DatabaseField
    private Integer aggregatedChannels;

    /**
     * ORMLite builds rows read from the table through a no-argument constructor, so this one must
     * stay public.
     */
    public UplinkCarrierInfoData() {
        super();
    }

    public Integer getAggregatedChannels() {
        return aggregatedChannels;
    }

    public Integer getBandNumberPrimary() {
        return bandNumberPrimary;
    }

    public Integer getBandNumberSecond() {
        return bandNumberSecond;
    }

    public Integer getBandwidthPrimary() {
        return bandwidthPrimary;
    }

    public Integer getBandwidthSecond() {
        return bandwidthSecond;
    }

    public Integer getEarfcnPrimary() {
        return earfcnPrimary;
    }

    public Integer getEarfcnSecond() {
        return earfcnSecond;
    }

    public void setAggregatedChannels(Integer aggregatedChannels) {
        this.aggregatedChannels = aggregatedChannels;
    }

    public void setBandNumberPrimary(Integer bandNumberPrimary) {
        this.bandNumberPrimary = bandNumberPrimary;
    }

    public void setBandNumberSecond(Integer bandNumberSecond) {
        this.bandNumberSecond = bandNumberSecond;
    }

    public void setBandwidthPrimary(Integer bandwidthPrimary) {
        this.bandwidthPrimary = bandwidthPrimary;
    }

    public void setBandwidthSecond(Integer bandwidthSecond) {
        this.bandwidthSecond = bandwidthSecond;
    }

    public void setEarfcnPrimary(Integer earfcnPrimary) {
        this.earfcnPrimary = earfcnPrimary;
    }

    public void setEarfcnSecond(Integer earfcnSecond) {
        this.earfcnSecond = earfcnSecond;
    }

    /**
     * Passes the sample time to the base metrics class, which owns the timestamp.
     */
    public UplinkCarrierInfoData(long timestamp) {
        super(timestamp);
    }

}
