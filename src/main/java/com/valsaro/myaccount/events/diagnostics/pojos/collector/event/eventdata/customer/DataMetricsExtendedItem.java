/*
 * Holds one extended item of a data-metrics record, with a numeric type, a numeric index and a
 * string value mapped to the Gson keys type, index and value, plus the base-class imeisvSvn. It is
 * the element type of the extended list in the network-identity entry, and it offers chained
 * with-methods along with field-based equals, hashCode and toString.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsExtendedItem
    extends BaseEventData
{

    /**
     * type and index are primitive longs, so keys missing from the JSON leave them at 0, which
     * cannot be told apart from a sent 0; value stays null when missing.
     */
    @SerializedName("type")
    @Expose
    public long type;
    @SerializedName("index")
    @Expose
    public long index;
    @SerializedName("value")
    @Expose
    public String value;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsExtendedItem() {
    }

    public DataMetricsExtendedItem(long type, long index, String value, String imeisvSvn) {
        super(imeisvSvn);
        this.type = type;
        this.index = index;
        this.value = value;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public DataMetricsExtendedItem withType(long type) {
        this.type = type;
        return this;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public DataMetricsExtendedItem withIndex(long index) {
        this.index = index;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DataMetricsExtendedItem withValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder folds each long in as (int)(v ^ (v >>> 32)), so an index of 5
        // contributes 5 ^ 0 = 5 before being mixed with the running total; a field added to this
        // chain must also be compared in equals.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(type).append(index).append(value).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsExtendedItem) == false) {
            return false;
        }
        DataMetricsExtendedItem rhs = ((DataMetricsExtendedItem) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(type, rhs.type).append(index, rhs.index).append(value, rhs.value).isEquals();
    }

    @Override
    public DataMetricsExtendedItem withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
