/*
 * Groups a list of Wi-Fi scan entries, an application identifier and one cell-info record into a
 * Gson-mapped object on top of BaseEventData. Gson fills it through the no-args constructor using
 * the @SerializedName keys, while code can use the three-argument constructor, the setters or the
 * chaining with* methods, which all write the same fields. equals and hashCode fold the superclass
 * result together with these three fields.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.scan.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BandConditionEntryData extends BaseEventData {

    /**
     * Starts as an empty list, so a payload without scan_results that Gson reads through the
     * no-args constructor leaves an empty list rather than null; a setter, with* call or
     * constructor argument can still store null here.
     */
    @SerializedName("scan_results")
    @Expose
    private List<WifiScanResultsEntryData> scanResults = new ArrayList<WifiScanResultsEntryData>();

    @SerializedName("application")
    @Expose
    private ApplicationIdentifier application;

    @SerializedName("cell")
    @Expose
    private CellInfoEntryData cell;

    /**
     * No args constructor for use in serialization
     * 
     */
    public BandConditionEntryData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BandConditionEntryData)) {
            return false;
        }
        BandConditionEntryData rhs = ((BandConditionEntryData) other);
        // EqualsBuilder counts two null fields as equal and null against non-null as unequal;
        // scanResults uses List.equals, so the same entries in another order do not match.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(application, rhs.application).append(cell, rhs.cell).append(scanResults, rhs.scanResults).isEquals();
    }

    /**
     * 
     * @return
     *     The application
     */
    public ApplicationIdentifier getApplication() {
        return application;
    }

    /**
     * 
     * @return
     *     The cell
     */
    public CellInfoEntryData getCell() {
        return cell;
    }

    /**
     * 
     * @return
     *     The scanResults
     */
    public List<WifiScanResultsEntryData> getScanResults() {
        // Returns the stored list itself, so adding entries through it changes this object's
        // equals and hashCode results.
        return scanResults;
    }

    @Override
    public int hashCode() {
        // Appends the same fields as equals so equal objects hash alike; changing the scanResults
        // list while this object is a HashMap key changes its hash.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(application).append(cell).append(scanResults).toHashCode();
    }

    /**
     * 
     * @param application
     *     The application
     */
    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    /**
     * 
     * @param cell
     *     The cell
     */
    public void setCell(CellInfoEntryData cell) {
        this.cell = cell;
    }

    /**
     * 
     * @param scanResults
     *     The scanResults
     */
    public void setScanResults(List<WifiScanResultsEntryData> scanResults) {
        this.scanResults = scanResults;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param application
     *     The application
     * @return
     *     This BandConditionEntryData instance
     */
    public BandConditionEntryData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    /**
     * 
     * @param cell
     *     The cell
     * @return
     *     This BandConditionEntryData instance
     */
    public BandConditionEntryData withCell(CellInfoEntryData cell) {
        this.cell = cell;
        return this;
    }

    /**
     * 
     * @param scanResults
     *     The scanResults
     * @return
     *     This BandConditionEntryData instance
     */
    public BandConditionEntryData withScanResults(List<WifiScanResultsEntryData> scanResults) {
        this.scanResults = scanResults;
        return this;
    }

    /**
     * Arguments come in the order application, cell, scanResults and are stored as given, with no
     * copy and no null check.
     */
    public BandConditionEntryData(ApplicationIdentifier application,CellInfoEntryData cell,List<WifiScanResultsEntryData> scanResults) {
        this.application = application;
        this.cell = cell;
        this.scanResults = scanResults;
    }
}
