/*
 * Holds the data for an install event: the application, its source and location, and whether it
 * was preloaded, plus the imeisvSvn value handed to BaseEventData. Gson reads and writes the
 * annotated fields under the keys named in @SerializedName. Callers fill an instance either
 * through the all-argument constructor or by chaining the with-methods, each of which changes this
 * same object and returns it.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class InstalledEventData extends BaseEventData {

    @Expose
    @SerializedName("application")
    public ApplicationIdentifier application;

    @Expose
    @SerializedName("source")
    public String source;

    @Expose
    @SerializedName("location")
    public String location;

    /**
     * Being a primitive, it reads false after the empty constructor and when the JSON has no
     * preloaded key.
     */
    @Expose
    @SerializedName("preloaded")
    public boolean preloaded;

    public InstalledEventData() {
    }

    /**
     * True only for an InstalledEventData (or subclass) whose inherited state passes
     * BaseEventData.equals and whose four fields match. A null argument fails the instanceof test
     * and returns false, and two null fields count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InstalledEventData)) {
            return false;
        }
        InstalledEventData rhs = ((InstalledEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(
                this.application,
                rhs.application).append(this.source,
                rhs.source).append(this.location,
                rhs.location).append(this.preloaded,
                rhs.preloaded).isEquals();
    }

    public ApplicationIdentifier getApplication() {
        return application;
    }

    public String getLocation() {
        return location;
    }

    public String getSource() {
        return source;
    }

    /**
     * Hashes the same fields as equals, seeded with the parent's hash, so equal objects hash
     * alike. Changing a field while the instance sits in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.application).append(this.source).append(this.location).append(this.preloaded).toHashCode();
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Uses reflection, so the output lists every non-static field, inherited ones too, as
     * ClassName@hash[field=value,...].
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Assigns in place and returns this, so new
     * InstalledEventData().withSource(s).withPreloaded(true) builds one object rather than copies.
     */
    public InstalledEventData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    public InstalledEventData withLocation(String location) {
        this.location = location;
        return this;
    }

    public InstalledEventData withPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
        return this;
    }

    public InstalledEventData withSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Passes imeisvSvn to the BaseEventData constructor first, then sets this class's own fields.
     */
    public InstalledEventData(ApplicationIdentifier application, String source, String location, boolean preloaded, String imeisvSvn) {
        super(imeisvSvn);
        this.application = application;
        this.source = source;
        this.location = location;
        this.preloaded = preloaded;
    }

    /**
     * This override returns InstalledEventData, so a chain can keep calling withSource and the
     * other with-methods after setting imeisvSvn.
     */
    @Override
    public InstalledEventData withImeisvSvn(String imeisvSvn){
        super.withImeisvSvn(imeisvSvn);
        return this;
    }
}
