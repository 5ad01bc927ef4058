/*
 * ORMLite entity for the DownlinkRfConfigurationDataDCF table, storing five downlink metrics for
 * each of up to three carriers. The metrics are MCS, modulation scheme, TBS, PRB and number of
 * layers, and the carriers are suffixed Primary, Second and Third. That gives fifteen columns,
 * plus the inherited timestamp and network type. The class only holds values: it computes nothing
 * and enforces no consistency between carriers.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "DownlinkRfConfigurationDataDCF")
public class DownlinkRfConfigurationData  extends BaseDataMetricsData {

    /**
     * The Primary group of five fields comes first, followed by the Second group and then the
     * Third. A carrier that is not reported keeps all five of its fields null.
     */
    @DatabaseField
    private Integer mcsPrimary;

    /**
     * The modulation scheme is held as free text, while the other four metrics are Integers. Any
     * textual label is therefore stored exactly as the caller supplies it, with no mapping to a
     * code.
     */
    @DatabaseField
    private String modulationSchemePrimary;

    /**
     * Nothing here ties the TBS value to the MCS, PRB or layer count. Each of those is written
     * independently, and the class never recomputes one from the others.
     */
    @DatabaseField
    private Integer tbsPrimary;

    @DatabaseField
    private Integer prbPrimary;

    @DatabaseField
    private Integer layersNumberPrimary;

    @DatabaseField
    private Integer mcsSecond;

    @DatabaseField
    private String modulationSchemeSecond;

    @DatabaseField
    private Integer tbsSecond;

    @DatabaseField
    private Integer prbSecond;

    @DatabaseField
    private Integer layersNumberSecond;

    @DatabaseField
    private Integer mcsThird;

    @DatabaseField
    private String modulationSchemeThird;

    @DatabaseField
    private Integer tbsThird;

    @DatabaseField
    private Integer prbThird;

    @DatabaseField
    private Integer layersNumberThird;


    /**
     * The accessors are ordered alphabetically, so metrics for the same carrier are spread apart.
     * Be careful to pair the suffixes correctly when editing them.
     */
    public Integer getLayersNumberPrimary() {
        return layersNumberPrimary;
    }

    public Integer getLayersNumberSecond() {
        return layersNumberSecond;
    }

    public Integer getLayersNumberThird() {
        return layersNumberThird;
    }

    public Integer getMcsPrimary() {
        return mcsPrimary;
    }

    public Integer getMcsSecond() {
        return mcsSecond;
    }

    public Integer getMcsThird() {
        return mcsThird;
    }

    public String getModulationSchemePrimary() {
        return modulationSchemePrimary;
    }

    public String getModulationSchemeSecond() {
        return modulationSchemeSecond;
    }

    public String getModulationSchemeThird() {
        return modulationSchemeThird;
    }

    public Integer getPrbPrimary() {
        return prbPrimary;
    }

    public Integer getPrbSecond() {
        return prbSecond;
    }

    public Integer getPrbThird() {
        return prbThird;
    }

    public Integer getTbsPrimary() {
        return tbsPrimary;
    }

    public Integer getTbsSecond() {
        return tbsSecond;
    }

    public Integer getTbsThird() {
        return tbsThird;
    }

    /**
     * Each setter simply overwrites its field, accepting null as well as any Integer value.
     */
    public void setLayersNumberPrimary(Integer layersNumberPrimary) {
        this.layersNumberPrimary = layersNumberPrimary;
    }

    public void setLayersNumberSecond(Integer layersNumberSecond) {
        this.layersNumberSecond = layersNumberSecond;
    }

    public void setLayersNumberThird(Integer layersNumberThird) {
        this.layersNumberThird = layersNumberThird;
    }

    public void setMcsPrimary(Integer mcsPrimary) {
        this.mcsPrimary = mcsPrimary;
    }

    public void setMcsSecond(Integer mcsSecond) {
        this.mcsSecond = mcsSecond;
    }

    public void setMcsThird(Integer mcsThird) {
        this.mcsThird = mcsThird;
    }

    public void setModulationSchemePrimary(String modulationSchemePrimary) {
        this.modulationSchemePrimary = modulationSchemePrimary;
    }

    public void setModulationSchemeSecond(String modulationSchemeSecond) {
        this.modulationSchemeSecond = modulationSchemeSecond;
    }

    public void setModulationSchemeThird(String modulationSchemeThird) {
        this.modulationSchemeThird = modulationSchemeThird;
    }

    public void setPrbPrimary(Integer prbPrimary) {
        this.prbPrimary = prbPrimary;
    }

    public void setPrbSecond(Integer prbSecond) {
        this.prbSecond = prbSecond;
    }

    public void setPrbThird(Integer prbThird) {
        this.prbThird = prbThird;
    }

    public void setTbsPrimary(Integer tbsPrimary) {
        this.tbsPrimary = tbsPrimary;
    }

    public void setTbsSecond(Integer tbsSecond) {
        this.tbsSecond = tbsSecond;
    }

    public void setTbsThird(Integer tbsThird) {
        this.tbsThird = tbsThird;
    }

    /**
     * ORMLite's required no-argument constructor, used when it loads rows from the table.
     */
    public DownlinkRfConfigurationData() {
    }

    /**
     * Sets only dataId, through the superclass. All fifteen RF metric fields start as null.
     */
    public DownlinkRfConfigurationData(long dataId) {
        super(dataId);
    }

}
