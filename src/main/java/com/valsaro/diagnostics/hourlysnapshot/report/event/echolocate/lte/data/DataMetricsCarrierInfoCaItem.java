/*
 * Gson-mapped record of one carrier aggregation entry: an index, an EARFCN, a bandwidth and a band
 * number, all boxed Long values, plus the fields inherited from BaseEventData. The full
 * constructor sets the inherited imeisvSvn before the four local fields. equals and hashCode both
 * start from the parent's result and then add the same four fields in the same order.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsCarrierInfoCaItem extends BaseEventData {

    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("index")
    private Long index;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("EARFCN")
    private Long eARFCN;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("BandWidth")
    private Long bandWidth;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("bandNumber")
    private Long bandNumber;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsCarrierInfoCaItem() {
    }

    /**
     * 
     * @param bandNumber
     * @param index
     * @param eARFCN
     * @param bandWidth
     */
    public DataMetricsCarrierInfoCaItem(Long index, Long eARFCN, Long bandWidth, Long bandNumber, String imeisvSvn) {
        // Arguments bind by position in the order index, EARFCN, bandwidth, band number, then
        // imeisvSvn for the parent.
        this.setImeisvSvn(imeisvSvn);
        this.index = index;
        this.eARFCN = eARFCN;
        this.bandWidth = bandWidth;
        this.bandNumber = bandNumber;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false; a subclass instance
        // passes this check and is then compared field by field.
        if ((other instanceof DataMetricsCarrierInfoCaItem) == false) {
            return false;
        }
        DataMetricsCarrierInfoCaItem rhs = ((DataMetricsCarrierInfoCaItem) other);
        // EqualsBuilder compares the boxed Longs with equals, not identity, so two separate Long
        // objects that both hold 3 match, and two nulls match as well.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.index, rhs.index)
                .append(this.eARFCN, rhs.eARFCN).append(this.bandWidth, rhs.bandWidth)
                .append(this.bandNumber, rhs.bandNumber).isEquals();
    }

    /**
     * 
     * (Required)
     * 
     * @return The bandNumber
     */
    public Long getBandNumber() {
        return bandNumber;
    }

    /**
     * 
     * (Required)
     * 
     * @return The bandWidth
     */
    public Long getBandWidth() {
        return bandWidth;
    }

    /**
     * 
     * (Required)
     * 
     * @return The eARFCN
     */
    public Long getEARFCN() {
        return eARFCN;
    }

    /**
     * 
     * (Required)
     * 
     * @return The index
     */
    public Long getIndex() {
        return index;
    }

    @Override
    public int hashCode() {
        // Null fields are allowed here: HashCodeBuilder folds a null in as a fixed contribution
        // instead of throwing.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(index).append(eARFCN).append(bandWidth)
                .append(bandNumber).toHashCode();
    }

    /**
     * 
     * (Required)
     * 
     * @param bandNumber
     *            The bandNumber
     */
    public void setBandNumber(Long bandNumber) {
        // The setters perform no checks; any Long, including null or a negative value, is stored
        // as given.
        this.bandNumber = bandNumber;
    }

    /**
     * 
     * (Required)
     * 
     * @param bandWidth
     *            The BandWidth
     */
    public void setBandWidth(Long bandWidth) {
        this.bandWidth = bandWidth;
    }

    /**
     * 
     * (Required)
     * 
     * @param eARFCN
     *            The EARFCN
     */
    public void setEARFCN(Long eARFCN) {
        this.eARFCN = eARFCN;
    }

    /**
     * 
     * (Required)
     * 
     * @param index
     *            The index
     */
    public void setIndex(Long index) {
        this.index = index;
    }

}
