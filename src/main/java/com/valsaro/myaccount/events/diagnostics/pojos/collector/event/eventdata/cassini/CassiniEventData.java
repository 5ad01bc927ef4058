/*
 * Holds one event description as a Gson-mapped field on top of the shared BaseEventData state,
 * which its constructor and withImeisvSvn fill through the superclass. equals and hashCode both
 * combine the superclass result with description, so they agree with each other as long as the
 * superclass keeps its own pair consistent.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.cassini;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CassiniEventData
    extends BaseEventData
{

    /**
     * The description of the event that has happened.
     * 
     */
    @SerializedName("description")
    @Expose
    public String description;

    /**
     * The description of the event that has happened.
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * The description of the event that has happened.
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Does the same assignment as setDescription but returns this instance, so several with* calls
     * can be chained.
     */
    public CassiniEventData withDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's defaults the result is (17 * 37 + super.hashCode()) * 37 + h,
        // where h is description.hashCode(), or 0 when description is null.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(description).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CassiniEventData) == false) {
            return false;
        }
        CassiniEventData rhs = ((CassiniEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(description, rhs.description).isEquals();
    }
    
    public CassiniEventData() {
    }

    public CassiniEventData(String description, String imeisvSvn) {
        super(imeisvSvn);
        this.description = description;
    }

    /**
     * Narrows the return type so a chain such as new
     * CassiniEventData().withImeisvSvn(x).withDescription(y) still compiles.
     */
    @Override
    public CassiniEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
