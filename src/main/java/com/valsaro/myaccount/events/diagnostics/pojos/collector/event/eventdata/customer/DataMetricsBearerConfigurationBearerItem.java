/*
 * Describes one bearer with an APN name and a QCI number. Gson maps these to the upper-case JSON
 * keys APNName and QCI rather than to the Java field names. The class extends BaseEventData, so
 * each item also carries the inherited state, set through the three-argument constructor or
 * withImeisvSvn. Items of this type fill the Bearer list of
 * DataMetricsBearerConfigurationEntryData.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsBearerConfigurationBearerItem
    extends BaseEventData
{

    /**
     * The APN name of Bearer
     * 
     */
    @SerializedName("APNName")
    @Expose
    public String apnName;
    /**
     * The QCI value of Bearer
     * 
     */
    @SerializedName("QCI")
    @Expose
    public long qci;

    /**
     * The APN name of Bearer
     * 
     * @return
     *     The APNName
     */
    public String getAPNName() {
        return apnName;
    }

    /**
     * The APN name of Bearer
     * 
     * @param apnName
     *     The APNName
     */
    public void setAPNName(String apnName) {
        this.apnName = apnName;
    }

    /**
     * Does the same assignment as setAPNName but returns this for chaining.
     */
    public DataMetricsBearerConfigurationBearerItem withAPNName(String apnName) {
        this.apnName = apnName;
        return this;
    }

    /**
     * The QCI value of Bearer
     * 
     * @return
     *     The QCI
     */
    public long getQCI() {
        return qci;
    }

    /**
     * The QCI value of Bearer
     * 
     * @param qci
     *     The QCI
     */
    public void setQCI(long qci) {
        this.qci = qci;
    }

    public DataMetricsBearerConfigurationBearerItem withQCI(long qci) {
        this.qci = qci;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // A long is folded as (int) (value ^ (value >> 32)), so a QCI of 9 adds just 9 after the
        // running total is multiplied by 37.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(apnName).append(qci).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsBearerConfigurationBearerItem) == false) {
            return false;
        }
        DataMetricsBearerConfigurationBearerItem rhs = ((DataMetricsBearerConfigurationBearerItem) other);
        // Compares apnName with String equals, where null matches only null, and compares qci by
        // value.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(apnName, rhs.apnName).append(qci, rhs.qci).isEquals();
    }

    /**
     * Leaves apnName null and qci 0 until they are set.
     */
    public DataMetricsBearerConfigurationBearerItem() {
    }

    public DataMetricsBearerConfigurationBearerItem(String apnName, long qci, String imeisvSvn) {
    	super(imeisvSvn);
        this.apnName = apnName;
        this.qci = qci;
    }
    /**
     * The narrowed return type keeps the chain on this class, for example
     * withImeisvSvn(s).withQCI(q).
     */
    @Override
    public DataMetricsBearerConfigurationBearerItem withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
