/*
 * Gson-mapped record of one bearer entry, holding an APN name and a QCI value under the JSON keys
 * APNName and QCI, on top of the fields inherited from BaseEventData. The full constructor also
 * sets the inherited imeisvSvn. equals and hashCode both start from the parent's result and then
 * add the same two local fields. The @Expose marks only take effect when Gson is built to skip
 * unexposed fields.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.lte.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class DataMetricsBearerConfigurationBearerItem extends BaseEventData {

    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("APNName")
    private String aPNName;
    /**
     * (Required)
     * 
     */
    @Expose
    @SerializedName("QCI")
    private Long qCI;

    /**
     * No args constructor for use in serialization
     * 
     */
    public DataMetricsBearerConfigurationBearerItem() {
    }

    /**
     * 
     * @param aPNName
     * @param qCI
     */
    public DataMetricsBearerConfigurationBearerItem(String aPNName, Long qCI, String imeisvSvn) {
        // imeisvSvn belongs to the parent class, so it is set through the inherited setter rather
        // than through a local field.
        this.setImeisvSvn(imeisvSvn);
        this.aPNName = aPNName;
        this.qCI = qCI;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false before the cast below.
        if ((other instanceof DataMetricsBearerConfigurationBearerItem) == false) {
            return false;
        }
        DataMetricsBearerConfigurationBearerItem rhs = ((DataMetricsBearerConfigurationBearerItem) other);
        // appendSuper folds in BaseEventData.equals, so two items with the same APN and QCI are
        // still unequal if their inherited fields differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(this.aPNName, rhs.aPNName)
                .append(this.qCI, rhs.qCI).isEquals();
    }

    /**
     * 
     * (Required)
     * 
     * @return The aPNName
     */
    public String getAPNName() {
        return aPNName;
    }

    /**
     * 
     * (Required)
     * 
     * @return The qCI
     */
    public Long getQCI() {
        return qCI;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals; HashCodeBuilder folds a null field in as a fixed
        // contribution instead of throwing.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(aPNName).append(qCI).toHashCode();
    }

    /**
     * 
     * (Required)
     * 
     * @param aPNName
     *            The APNName
     */
    public void setAPNName(String aPNName) {
        this.aPNName = aPNName;
    }

    /**
     * 
     * (Required)
     * 
     * @param qCI
     *            The QCI
     */
    public void setQCI(Long qCI) {
        this.qCI = qCI;
    }

}
