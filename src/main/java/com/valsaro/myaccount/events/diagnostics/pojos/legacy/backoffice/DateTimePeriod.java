/*
 * Carries a start and an end Date that Gson writes under startDate and endDate. An instance is
 * built either through the two-argument constructor or through setters and chained with- methods.
 * Equality and hashing cover both dates, and printing goes by reflection over the fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.backoffice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

import java.util.Date;

/**
 * A date range of a back office query: start date and end date.
 */
public class DateTimePeriod {

    @SerializedName("startDate")
    @Expose
    public Date startDate;

    @SerializedName("endDate")
    @Expose
    public Date endDate;

    public DateTimePeriod() {
    }

    /**
     * Keeps references to the given Date objects, so later changes to those objects show through
     * here; neither date may be checked for null or for start coming before end.
     */
    public DateTimePeriod(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public DateTimePeriod withStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public DateTimePeriod withEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DateTimePeriod)) {
            return false;
        }
        DateTimePeriod rhs = ((DateTimePeriod) other);
        // Dates compare with Date.equals, so two periods match only when both instants agree to
        // the millisecond, and a null date matches only null.
        return new EqualsBuilder().append(startDate, rhs.startDate).append(endDate, rhs.endDate).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(startDate).append(endDate).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
