/*
 * Holds one item of the CA list in a network-identity entry: a numeric index plus location_id,
 * cell_id and PCI strings, along with the base-class imeisvSvn. The fields can be filled by Gson,
 * the all-args constructor, setters or chained with-methods. equals, hashCode and toString cover
 * all four fields together with the base-class result, which is what the owning list relies on
 * when it is compared or hashed.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsNetworkIdentityCaItem
    extends BaseEventData
{

    /**
     * index is a primitive long that defaults to 0 when absent, so an item without an index
     * matches a real index 0; nothing here checks that indexes within a list are unique.
     */
    @SerializedName("index")
    @Expose
    public long index;
    @SerializedName("location_id")
    @Expose
    public String locationId;
    @SerializedName("cell_id")
    @Expose
    public String cellId;
    /**
     * The JSON key is the upper-case PCI, while the field is lower case and the accessors are
     * getPCI, setPCI and withPCI.
     */
    @SerializedName("PCI")
    @Expose
    public String pci;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsNetworkIdentityCaItem() {
    }

    /**
     * All three identifiers after index are Strings, so mixing up locationId, cellId and pci at a
     * call site compiles silently.
     */
    public DataMetricsNetworkIdentityCaItem(long index, String locationId, String cellId, String pci, String imeisvSvn) {
        super(imeisvSvn);
        this.index = index;
        this.locationId = locationId;
        this.cellId = cellId;
        this.pci = pci;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public DataMetricsNetworkIdentityCaItem withIndex(long index) {
        this.index = index;
        return this;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public DataMetricsNetworkIdentityCaItem withLocationId(String locationId) {
        this.locationId = locationId;
        return this;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String cellId) {
        this.cellId = cellId;
    }

    public DataMetricsNetworkIdentityCaItem withCellId(String cellId) {
        this.cellId = cellId;
        return this;
    }

    public String getPCI() {
        return pci;
    }

    public void setPCI(String pci) {
        this.pci = pci;
    }

    public DataMetricsNetworkIdentityCaItem withPCI(String pci) {
        this.pci = pci;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(index).append(locationId).append(cellId).append(pci).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsNetworkIdentityCaItem) == false) {
            return false;
        }
        DataMetricsNetworkIdentityCaItem rhs = ((DataMetricsNetworkIdentityCaItem) other);
        // Two items are equal only if index and all three strings match exactly, case included,
        // with null matching only null, and if the base-class comparison also holds.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(index, rhs.index).append(locationId, rhs.locationId).append(cellId, rhs.cellId).append(pci, rhs.pci).isEquals();
    }

    @Override
    public DataMetricsNetworkIdentityCaItem withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
