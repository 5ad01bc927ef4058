/*
 * ORMLite entity for the DownlinkCarrierInfoDataDCF table, describing up to three downlink
 * carriers. Each carrier has its own bandwidth, EARFCN and band number, suffixed Primary, Second
 * and Third. The aggregatedChannels value is kept alongside them.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DownlinkCarrierInfoDataDCF")
public class DownlinkCarrierInfoData  extends BaseDataMetricsData {

    /**
     * The fields come in groups of three per carrier. With a single carrier, only the three
     * Primary fields are filled and the six Second/Third fields stay null, which ORMLite stores as
     * NULL.
     */
    @DatabaseField
    private Integer bandwidthPrimary;

    @DatabaseField
    private Integer earfcnPrimary;

    @DatabaseField
    private Integer bandNumberPrimary;

    @DatabaseField
    private Integer bandwidthSecond;

    @DatabaseField
    private Integer earfcnSecond;

    @DatabaseField
    private Integer bandNumberSecond;

    @DatabaseField
    private Integer bandwidthThird;

    @DatabaseField
    private Integer earfcnThird;

    @DatabaseField
    private Integer bandNumberThird;

    /**
     * Stored as supplied. The class never counts the non-null carrier groups to produce or check
     * this value, so a value of 2 does not guarantee that the Second fields are set.
     */
    @DatabaseField
    private Integer aggregatedChannels;


    /**
     * Getters and setters are sorted by name rather than grouped by carrier, and each is a plain
     * field access.
     */
    public Integer getAggregatedChannels() {
        return aggregatedChannels;
    }

    public Integer getBandNumberPrimary() {
        return bandNumberPrimary;
    }

    public Integer getBandNumberSecond() {
        return bandNumberSecond;
    }

    public Integer getBandNumberThird() {
        return bandNumberThird;
    }

    public Integer getBandwidthPrimary() {
        return bandwidthPrimary;
    }

    public Integer getBandwidthSecond() {
        return bandwidthSecond;
    }

    public Integer getBandwidthThird() {
        return bandwidthThird;
    }

    public Integer getEarfcnPrimary() {
        return earfcnPrimary;
    }

    public Integer getEarfcnSecond() {
        return earfcnSecond;
    }

    public Integer getEarfcnThird() {
        return earfcnThird;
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

    public void setBandNumberThird(Integer bandNumberThird) {
        this.bandNumberThird = bandNumberThird;
    }

    public void setBandwidthPrimary(Integer bandwidthPrimary) {
        this.bandwidthPrimary = bandwidthPrimary;
    }

    public void setBandwidthSecond(Integer bandwidthSecond) {
        this.bandwidthSecond = bandwidthSecond;
    }

    public void setBandwidthThird(Integer bandwidthThird) {
        this.bandwidthThird = bandwidthThird;
    }

    public void setEarfcnPrimary(Integer earfcnPrimary) {
        this.earfcnPrimary = earfcnPrimary;
    }

    public void setEarfcnSecond(Integer earfcnSecond) {
        this.earfcnSecond = earfcnSecond;
    }

    public void setEarfcnThird(Integer earfcnThird) {
        this.earfcnThird = earfcnThird;
    }


    /**
     * Needed by ORMLite to construct objects when it reads rows.
     */
    public DownlinkCarrierInfoData() {
    }

    /**
     * Links the row to dataId through the superclass. All carrier fields begin as null.
     */
    public DownlinkCarrierInfoData(long dataId) {
        super(dataId);
    }
}
