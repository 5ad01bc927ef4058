/*
 * Groups a snapshot of bearer configuration: a list of DataMetricsBearerConfigurationBearerItem
 * entries, a list of DataMetricsExtendedItem entries, a timestamp string and a network type
 * string, all mapped by Gson to the annotated JSON keys. The list fields start as empty
 * ArrayLists. The setters, with* methods and five-argument constructor store whatever list
 * reference they are given, including null. equals and hashCode both cover the four local fields
 * plus the superclass result, so two entries match only when their lists hold equal items in the
 * same order.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class DataMetricsBearerConfigurationEntryData
    extends BaseEventData
{

    /**
     * The Bearer list
     * 
     */
    @SerializedName("Bearer")
    @Expose
    public List<DataMetricsBearerConfigurationBearerItem> bearer = new ArrayList<DataMetricsBearerConfigurationBearerItem>();
    /**
     * The extended list
     * 
     */
    @SerializedName("extended")
    @Expose
    public List<DataMetricsExtendedItem> extended = new ArrayList<DataMetricsExtendedItem>();
    /**
     * The timestamp of the created event
     * 
     */
    @SerializedName("timestamp")
    @Expose
    public String timestamp;
    /**
     * The radio technology the UE is connected with.
     * 
     */
    @SerializedName("NetworkType")
    @Expose
    public String networkType;

    /**
     * The Bearer list
     * 
     * @return
     *     The Bearer
     */
    public List<DataMetricsBearerConfigurationBearerItem> getBearer() {
        return bearer;
    }

    /**
     * The Bearer list
     * 
     * @param bearer
     *     The Bearer
     */
    public void setBearer(List<DataMetricsBearerConfigurationBearerItem> bearer) {
        // Stores the caller's list itself, so later changes the caller makes to that list show up
        // in this object and in its hash code.
        this.bearer = bearer;
    }

    public DataMetricsBearerConfigurationEntryData withBearer(List<DataMetricsBearerConfigurationBearerItem> bearer) {
        this.bearer = bearer;
        return this;
    }

    /**
     * The extended list
     * 
     * @return
     *     The extended
     */
    public List<DataMetricsExtendedItem> getExtended() {
        return extended;
    }

    /**
     * The extended list
     * 
     * @param extended
     *     The extended
     */
    public void setExtended(List<DataMetricsExtendedItem> extended) {
        this.extended = extended;
    }

    public DataMetricsBearerConfigurationEntryData withExtended(List<DataMetricsExtendedItem> extended) {
        this.extended = extended;
        return this;
    }

    /**
     * The timestamp of the created event
     * 
     * @return
     *     The timestamp
     */
    public String getTimestamp() {
        return timestamp;
    }

    /**
     * The timestamp of the created event
     * 
     * @param timestamp
     *     The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public DataMetricsBearerConfigurationEntryData withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * The radio technology the UE is connected with.
     * 
     * @return
     *     The NetworkType
     */
    public String getNetworkType() {
        return networkType;
    }

    /**
     * The radio technology the UE is connected with.
     * 
     * @param networkType
     *     The NetworkType
     */
    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public DataMetricsBearerConfigurationEntryData withNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The fields are folded in this fixed order. An empty list hashes as 1 and a null list as
        // 0, so an entry whose bearer is null and one whose bearer list is empty neither hash
        // alike nor compare equal.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(timestamp).append(networkType).append(bearer).append(extended).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DataMetricsBearerConfigurationEntryData) == false) {
            return false;
        }
        DataMetricsBearerConfigurationEntryData rhs = ((DataMetricsBearerConfigurationEntryData) other);
        // Each list compares through List.equals, which checks each element pair in order, so two
        // lists holding the same items in a different order are unequal.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(timestamp, rhs.timestamp).append(networkType, rhs.networkType).append(bearer, rhs.bearer).append(extended, rhs.extended).isEquals();
    }

    /**
     * Keeps the empty lists from the field initialisers and leaves timestamp and networkType null.
     */
    public DataMetricsBearerConfigurationEntryData() {
    }

    /**
     * Replaces the default empty lists with the given references, so passing null here leaves
     * those list fields null.
     */
    public DataMetricsBearerConfigurationEntryData(String timestamp, String networkType, List<DataMetricsBearerConfigurationBearerItem> bearer, List<DataMetricsExtendedItem> extended, String imeisvSvn) {
        super(imeisvSvn);
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.bearer = bearer;
        this.extended = extended;
    }
    
    /**
     * Returns this class's type so the result can be chained into withBearer, withTimestamp and
     * the other setters.
     */
    @Override
    public DataMetricsBearerConfigurationEntryData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
