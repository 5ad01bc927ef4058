package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One measurement that groups an application identifier, cell details and a list of WiFi scan
 * results on top of the base event data.
 */
public class BandConditionEntryData
    extends BaseEventData
{

    /**
     * the application identifier for this measurement
     * 
     */
    @SerializedName("application")
    @Expose
    public ApplicationIdentifier application;
    /**
     * the detailed information about cell information in this measurement
     * 
     */
    @SerializedName("cell")
    @Expose
    public CellInfoEntryData cell;
    /**
     * the detailed information about WiFi scan results in this measurement
     * 
     */
    @SerializedName("scan_results")
    @Expose
    public List<WifiScanResultsEntryData> scanResults = new ArrayList<WifiScanResultsEntryData>();

    /**
     * the application identifier for this measurement
     * 
     * @return
     *     The application
     */
    public ApplicationIdentifier getApplication() {
        return application;
    }

    /**
     * the application identifier for this measurement
     * 
     * @param application
     *     The application
     */
    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    public BandConditionEntryData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    /**
     * the detailed information about cell information in this measurement
     * 
     * @return
     *     The cell
     */
    public CellInfoEntryData getCell() {
        return cell;
    }

    /**
     * the detailed information about cell information in this measurement
     * 
     * @param cell
     *     The cell
     */
    public void setCell(CellInfoEntryData cell) {
        this.cell = cell;
    }

    public BandConditionEntryData withCell(CellInfoEntryData cell) {
        this.cell = cell;
        return this;
    }

    /**
     * the detailed information about WiFi scan results in this measurement
     * 
     * @return
     *     The scanResults
     */
    public List<WifiScanResultsEntryData> getScanResults() {
        // Returns the live list, not a copy. Adding or removing entries changes this object's
        // equality and hash code.
        return scanResults;
    }

    /**
     * the detailed information about WiFi scan results in this measurement
     * 
     * @param scanResults
     *     The scan_results
     */
    public void setScanResults(List<WifiScanResultsEntryData> scanResults) {
        // Stores the given list itself. A null argument replaces the default empty list and is
        // kept as null.
        this.scanResults = scanResults;
    }

    public BandConditionEntryData withScanResults(List<WifiScanResultsEntryData> scanResults) {
        this.scanResults = scanResults;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // A list hash depends on element order, so the same scan results in a different order give
        // a different hash. The fields must match those in equals.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(application).append(cell).append(scanResults).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof BandConditionEntryData) == false) {
            return false;
        }
        BandConditionEntryData rhs = ((BandConditionEntryData) other);
        // cell is compared through CellInfoEntryData.equals, so all of its nested fields count.
        // scanResults must match element by element in the same order.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(application, rhs.application).append(cell, rhs.cell).append(scanResults,rhs.scanResults).isEquals();
    }

    public BandConditionEntryData() {
    }

    /**
     * The lists and objects are stored as passed. A null scanResults replaces the default empty
     * list.
     */
    public BandConditionEntryData(ApplicationIdentifier application, CellInfoEntryData cell, List<WifiScanResultsEntryData> scanResults, String imeisvSvn) {
        super(imeisvSvn);
        this.application = application;
        this.cell = cell;
        this.scanResults = scanResults;
    }

    @Override
    public BandConditionEntryData withImeisvSvn(String imeisvSvn) {
        // Returns this typed as BandConditionEntryData, so a chain can go on with this class's
        // with-methods.
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
