/*
 * Holds the data for an upgrade event: the application, its source and location, whether it was
 * preloaded, when it was first installed and last updated, and the version it replaced, along with
 * the imeisvSvn kept by BaseEventData. Gson writes the seven fields under the keys in
 * @SerializedName, and it renders the two Date fields in whatever date format it was configured
 * with. Equals and hashCode walk the seven fields in the same order after the parent's result, so
 * they stay consistent. The with-methods and the covariant withImeisvSvn let a caller build the
 * whole object in one chain.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class UpgradedEventData extends BaseEventData {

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
     * A primitive, so it reads false when unset or missing from the JSON.
     */
    @Expose
    @SerializedName("preloaded")
    public boolean preloaded;

    /**
     * The constructor, setter, with-method and getter all pass this Date by reference. Changing
     * the Date object afterwards therefore changes this event and its hashCode.
     */
    @Expose
    @SerializedName("first_installed")
    public Date firstInstalled;

    @Expose
    @SerializedName("last_updated")
    public Date lastUpdated;

    /**
     * Kept as a plain string; nothing here parses or compares it as a version.
     */
    @Expose
    @SerializedName("previous_version")
    public String previousVersion;

    public UpgradedEventData() {
    }

    /**
     * The Date fields compare through Date.equals, that is by millisecond value. The other fields
     * compare by value or by their own equals, after BaseEventData.equals. A null argument returns
     * false.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UpgradedEventData)) {
            return false;
        }
        UpgradedEventData rhs = ((UpgradedEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(
                this.application,
                rhs.application).append(this.source,
                rhs.source).append(this.location,
                rhs.location).append(this.preloaded,
                rhs.preloaded).append(this.firstInstalled,
                rhs.firstInstalled).append(this.lastUpdated,
                rhs.lastUpdated).append(this.previousVersion,
                rhs.previousVersion).isEquals();
    }

    public ApplicationIdentifier getApplication() {
        return application;
    }

    public Date getFirstInstalled() {
        return firstInstalled;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public String getLocation() {
        return location;
    }

    public String getPreviousVersion() {
        return previousVersion;
    }

    public String getSource() {
        return source;
    }

    /**
     * Uses the same seven fields in the same order as equals, seeded with the parent's hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.application).append(this.source).append(this.location).append(this.preloaded).append(this.firstInstalled).append(this.lastUpdated).append(this.previousVersion).toHashCode();
    }

    public boolean isPreloaded() {
        return preloaded;
    }

    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    public void setFirstInstalled(Date firstInstalled) {
        this.firstInstalled = firstInstalled;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public void setPreviousVersion(String previousVersion) {
        this.previousVersion = previousVersion;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Reflection prints every non-static field, inherited ones included. The Dates appear in
     * Date.toString form, not in Gson's format.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Each with-method assigns in place and returns this, for example
     * withSource(s).withPreviousVersion(v).withPreloaded(false).
     */
    public UpgradedEventData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    public UpgradedEventData withFirstInstalled(Date firstInstalled) {
        this.firstInstalled = firstInstalled;
        return this;
    }

    public UpgradedEventData withLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
        return this;
    }

    public UpgradedEventData withLocation(String location) {
        this.location = location;
        return this;
    }

    public UpgradedEventData withPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
        return this;
    }

    public UpgradedEventData withPreviousVersion(String previousVersion) {
        this.previousVersion = previousVersion;
        return this;
    }

    public UpgradedEventData withSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Arguments follow the field order, with imeisvSvn last going to the parent. Swapping the two
     * Dates, or source and location, compiles but stores the values in the wrong fields.
     */
    public UpgradedEventData(ApplicationIdentifier application, String source, String location, boolean preloaded, Date firstInstalled, Date lastUpdated, String previousVersion, String imeisvSvn) {
        super(imeisvSvn);
        this.application = application;
        this.source = source;
        this.location = location;
        this.preloaded = preloaded;
        this.firstInstalled = firstInstalled;
        this.lastUpdated = lastUpdated;
        this.previousVersion = previousVersion;
    }

    /**
     * The covariant return keeps a chain typed as UpgradedEventData after setting imeisvSvn.
     */
    @Override
    public UpgradedEventData withImeisvSvn(String imeisvSvn){
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
