/*
 * ORMLite entity for the BearerConfigurationDataDCF table, holding up to four bearer slots and a
 * separate active-bearer count. Each slot is a pair of fields: an Integer QCI and a String APN,
 * numbered 1 to 4. The common timestamp and network type come from BaseDataMetricsData.
 */
package com.valsaro.diagnostics.echolocate.lte.data.datametrics;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BearerConfigurationDataDCF")
public class BearerConfigurationData extends BaseDataMetricsData {

    /**
     * The slot pairs run 1 to 4. Any slot can stay null, and it is then stored as NULL, so a row
     * with only two bearers leaves the slot 3 and slot 4 columns empty.
     */
    @DatabaseField
    private Integer bearer1QCI;

    @DatabaseField
    private String bearer1APN;

    @DatabaseField
    private Integer bearer2QCI;

    @DatabaseField
    private String bearer2APN;

    @DatabaseField
    private Integer bearer3QCI;

    @DatabaseField
    private String bearer3APN;

    @DatabaseField
    private Integer bearer4QCI;

    @DatabaseField
    private String bearer4APN;

    /**
     * This count is stored exactly as given. Nothing in the class derives it from, or checks it
     * against, how many slot fields are non-null.
     */
    @DatabaseField
    private Integer numberOfActiveBearers;

    /**
     * Getters and setters are listed alphabetically, not by slot, and each one only reads or
     * writes its own field.
     */
    public String getBearer1APN() {
        return bearer1APN;
    }

    public Integer getBearer1QCI() {
        return bearer1QCI;
    }

    public String getBearer2APN() {
        return bearer2APN;
    }

    public Integer getBearer2QCI() {
        return bearer2QCI;
    }

    public String getBearer3APN() {
        return bearer3APN;
    }

    public Integer getBearer3QCI() {
        return bearer3QCI;
    }

    public String getBearer4APN() {
        return bearer4APN;
    }

    public Integer getBearer4QCI() {
        return bearer4QCI;
    }

    public Integer getNumberOfActiveBearers() {
        return numberOfActiveBearers;
    }

    public void setBearer1APN(String bearer1APN) {
        this.bearer1APN = bearer1APN;
    }

    public void setBearer1QCI(Integer bearer1QCI) {
        this.bearer1QCI = bearer1QCI;
    }

    public void setBearer2APN(String bearer2APN) {
        this.bearer2APN = bearer2APN;
    }

    public void setBearer2QCI(Integer bearer2QCI) {
        this.bearer2QCI = bearer2QCI;
    }

    public void setBearer3APN(String bearer3APN) {
        this.bearer3APN = bearer3APN;
    }

    public void setBearer3QCI(Integer bearer3QCI) {
        this.bearer3QCI = bearer3QCI;
    }

    public void setBearer4APN(String bearer4APN) {
        this.bearer4APN = bearer4APN;
    }

    public void setBearer4QCI(Integer bearer4QCI) {
        this.bearer4QCI = bearer4QCI;
    }

    public void setNumberOfActiveBearers(Integer numberOfActiveBearers) {
        this.numberOfActiveBearers = numberOfActiveBearers;
    }

    /**
     * No-argument constructor that ORMLite needs to create instances when it loads rows.
     */
    public BearerConfigurationData() {
    }

    /**
     * Creates a row for a given dataId, which goes straight to the superclass.
     */
    public BearerConfigurationData(long dataId) {
        super(dataId);
    }
}
