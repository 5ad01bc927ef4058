/*
 * Holds the data for an uninstall event: the application, its location and whether it was
 * preloaded, plus the imeisvSvn passed to BaseEventData. Unlike the install data it has no source
 * field, so equals and hashCode combine three own fields with the parent's result. Fields can be
 * set directly, through setters, through the chaining with-methods or all at once through the
 * constructor. All of these write the same public fields.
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
public class UninstalledEventData extends BaseEventData {

    @Expose
    @SerializedName("application")
    public ApplicationIdentifier application;

    @Expose
    @SerializedName("location")
    public String location;

    /**
     * A primitive, so it reads false after the empty constructor and when the JSON lacks a
     * preloaded key.
     */
    @Expose
    @SerializedName("preloaded")
    public boolean preloaded;

    public UninstalledEventData() {
    }

    /**
     * Needs BaseEventData.equals to hold and application, location and preloaded to match. A null
     * argument fails instanceof and returns false, and two null object fields match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UninstalledEventData)) {
            return false;
        }
        UninstalledEventData rhs = ((UninstalledEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(
                this.application,
                rhs.application).append(this.location,
                rhs.location).append(this.preloaded,
                rhs.preloaded).isEquals();
    }

    public ApplicationIdentifier getApplication() {
        return application;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Seeds with the parent's hash and adds the same three fields as equals, so equal instances
     * hash alike.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(this.application).append(this.location).append(this.preloaded).toHashCode();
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

    /**
     * Reflection includes inherited non-static fields, giving
     * ClassName@hash[application=...,location=...,preloaded=...] plus the parent's fields.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Sets the field on this object and returns it, so calls can be chained.
     */
    public UninstalledEventData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    public UninstalledEventData withLocation(String location) {
        this.location = location;
        return this;
    }

    public UninstalledEventData withPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
        return this;
    }

    /**
     * imeisvSvn goes to the BaseEventData constructor before the three own fields are set.
     */
    public UninstalledEventData(ApplicationIdentifier application, String location, boolean preloaded, String imeisvSvn) {
        super(imeisvSvn);
        this.application = application;
        this.location = location;
        this.preloaded = preloaded;
    }

    /**
     * Returning UninstalledEventData keeps a chain going into withLocation and the other
     * with-methods.
     */
    @Override
    public UninstalledEventData withImeisvSvn(String imeisvSvn){
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

}
