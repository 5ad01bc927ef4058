/*
 * ORMLite-mapped row of uplink radio configuration values, stored in table
 * UplinkRfConfigurationDataDCF, with each metric held once for the primary carrier and once for
 * the second. Modulation scheme and PMI are kept as text, and the other metrics as boxed Integers.
 * A field that is never set stays null rather than zero.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Each Primary/Second pair maps to two columns in this one table rather than to two rows.
 */
@DatabaseTable(tableName = "UplinkRfConfigurationDataDCF")
public class UplinkRfConfigurationData extends BaseDataMetricsData {

    @DatabaseField
    private Integer cqiPrimary;
    @DatabaseField
    private Integer cqiSecond;
    @DatabaseField
    private Integer mcsPrimary;
    @DatabaseField
    private Integer mcsSecond;
    /**
     * Modulation scheme is a String column, so any text the caller supplies is stored without
     * checks against a fixed set of values.
     */
    @DatabaseField
    private String modulationSchemePrimary;
    @DatabaseField
    private String modulationSchemeSecond;
    /**
     * PMI is a String column, unlike CQI, MCS, RI and TBS, so it is never compared or summed as a
     * number here.
     */
    @DatabaseField
    private String pmiPrimary;
    @DatabaseField
    private String pmiSecond;
    @DatabaseField
    private Integer riPrimary;
    @DatabaseField
    private Integer riSecond;
    @DatabaseField
    private Integer tbsPrimary;
    @DatabaseField
    private Integer tbsSecond;

    /**
     * ORMLite needs this no-argument constructor to build rows it reads back from the table.
     */
    public UplinkRfConfigurationData() {
        super();
    }

    public Integer getCqiPrimary() {
        return cqiPrimary;
    }

    public Integer getCqiSecond() {
        return cqiSecond;
    }

    public Integer getMcsPrimary() {
        return mcsPrimary;
    }

    public Integer getMcsSecond() {
        return mcsSecond;
    }

    public String getModulationSchemePrimary() {
        return modulationSchemePrimary;
    }

    public String getModulationSchemeSecond() {
        return modulationSchemeSecond;
    }

    public String getPmiPrimary() {
        return pmiPrimary;
    }

    public String getPmiSecond() {
        return pmiSecond;
    }

    public Integer getRiPrimary() {
        return riPrimary;
    }

    public Integer getRiSecond() {
        return riSecond;
    }

    public Integer getTbsPrimary() {
        return tbsPrimary;
    }

    public Integer getTbsSecond() {
        return tbsSecond;
    }

    public void setCqiPrimary(Integer cqiPrimary) {
        this.cqiPrimary = cqiPrimary;
    }

    public void setCqiSecond(Integer cqiSecond) {
        this.cqiSecond = cqiSecond;
    }

    public void setMcsPrimary(Integer mcsPrimary) {
        this.mcsPrimary = mcsPrimary;
    }

    public void setMcsSecond(Integer mcsSecond) {
        this.mcsSecond = mcsSecond;
    }

    public void setModulationSchemePrimary(String modulationSchemePrimary) {
        this.modulationSchemePrimary = modulationSchemePrimary;
    }

    public void setModulationSchemeSecond(String modulationSchemeSecond) {
        this.modulationSchemeSecond = modulationSchemeSecond;
    }

    public void setPmiPrimary(String pmiPrimary) {
        this.pmiPrimary = pmiPrimary;
    }

    public void setPmiSecond(String pmiSecond) {
        this.pmiSecond = pmiSecond;
    }

    public void setRiPrimary(Integer riPrimary) {
        this.riPrimary = riPrimary;
    }

    public void setRiSecond(Integer riSecond) {
        this.riSecond = riSecond;
    }

    public void setTbsPrimary(Integer tbsPrimary) {
        this.tbsPrimary = tbsPrimary;
    }

    public void setTbsSecond(Integer tbsSecond) {
        this.tbsSecond = tbsSecond;
    }

    /**
     * Passes the sample time to the base metrics class, which holds the timestamp column.
     */
    public UplinkRfConfigurationData(long timestamp) {
        super(timestamp);
    }

}
