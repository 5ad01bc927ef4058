/*
 * Describes one element of an uplink configuration CA list for Gson, with five Long and two String
 * fields mapped to the JSON keys in their @SerializedName. It extends BaseEventData, so each
 * element carries the inherited state, which the full constructor sets from imeisvSvn. Values go
 * in through the constructor or the setters. equals and hashCode cover the inherited state plus
 * all seven fields, and DataMetricsUplinkRFConfigurationEntryData relies on them when comparing
 * its CA lists.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsUplinkRFConfigurationCaItem
        extends BaseEventData {

    /**
     * index is read from the JSON key "index" and is not tied to the element's position in the
     * list. equals compares it like any other field.
     */
    @SerializedName("index")
    @Expose
    private Long index;
    @SerializedName("RI")
    @Expose
    private Long rI;
    /**
     * Modulation and PMI are kept as Strings, so they compare as exact text: "x" and "X" are not
     * equal.
     */
    @SerializedName("Modulation")
    @Expose
    private String modulation;
    @SerializedName("MCS")
    @Expose
    private Long mCS;
    @SerializedName("TBS")
    @Expose
    private Long tBS;
    @SerializedName("CQI")
    @Expose
    private Long cQI;
    @SerializedName("PMI")
    @Expose
    private String pMI;

    /**
     * Leaves every field null. Gson uses this constructor before filling fields from JSON.
     */
    public DataMetricsUplinkRFConfigurationCaItem() {
    }

    public DataMetricsUplinkRFConfigurationCaItem(Long index,
            Long rI,
            String modulation,
            Long mCS,
            Long tBS,
            Long cQI,
            String pMI, String imeisvSvn) {
        // The inherited field is set first. The seven local fields are then stored as given, with
        // no null or range checks.
        this.setImeisvSvn(imeisvSvn);
        this.index = index;
        this.rI = rI;
        this.modulation = modulation;
        this.mCS = mCS;
        this.tBS = tBS;
        this.cQI = cQI;
        this.pMI = pMI;
    }

    /**
     * @return The index
     */
    public Long getIndex() {
        return index;
    }

    /**
     * @param index The index
     */
    public void setIndex(Long index) {
        this.index = index;
    }

    /**
     * @return The rI
     */
    public Long getRI() {
        return rI;
    }

    /**
     * @param rI The RI
     */
    public void setRI(Long rI) {
        this.rI = rI;
    }

    /**
     * @return The modulation
     */
    public String getModulation() {
        return modulation;
    }

    /**
     * @param modulation The Modulation
     */
    public void setModulation(String modulation) {
        this.modulation = modulation;
    }

    /**
     * @return The mCS
     */
    public Long getMCS() {
        return mCS;
    }

    /**
     * @param mCS The MCS
     */
    public void setMCS(Long mCS) {
        this.mCS = mCS;
    }

    /**
     * @return The tBS
     */
    public Long getTBS() {
        return tBS;
    }

    /**
     * @param tBS The TBS
     */
    public void setTBS(Long tBS) {
        this.tBS = tBS;
    }

    /**
     * @return The cQI
     */
    public Long getCQI() {
        return cQI;
    }

    /**
     * @param cQI The CQI
     */
    public void setCQI(Long cQI) {
        this.cQI = cQI;
    }

    /**
     * @return The pMI
     */
    public String getPMI() {
        return pMI;
    }

    /**
     * @param pMI The PMI
     */
    public void setPMI(String pMI) {
        this.pMI = pMI;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DataMetricsUplinkRFConfigurationCaItem)) {
            return false;
        }
        DataMetricsUplinkRFConfigurationCaItem rhs = ((DataMetricsUplinkRFConfigurationCaItem) other);
        // Under EqualsBuilder, a null pMI or modulation on both sides counts as equal, while null
        // against any value does not.
        return new EqualsBuilder().appendSuper(super.equals(other))
                .append(index, rhs.index).append(rI, rhs.rI)
                .append(modulation, rhs.modulation)
                .append(mCS, rhs.mCS).append(tBS, rhs.tBS)
                .append(cQI, rhs.cQI).append(pMI, rhs.pMI)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same append order as equals. Because this type sits inside CA lists, its hash
        // feeds into the list hash of the enclosing entry.
        return new HashCodeBuilder().appendSuper(super.hashCode())
                .append(index).append(rI).append(modulation)
                .append(mCS).append(tBS).append(cQI).append(pMI)
                .toHashCode();
    }

}
