/*
 * Root of the event-data types: it holds the imeisv_svn and client_event_id strings that every
 * subclass carries into JSON through Gson. Equality and hash code use imeisvSvn alone, and
 * subclasses build on them through appendSuper.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class BaseEventData {

    @Expose
    @SerializedName("imeisv_svn")
    private String imeisvSvn;

    @Expose
    @SerializedName("client_event_id")
    private String clientEventId;

    /**
     * No args constructor
     * 
     */
    public BaseEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof BaseEventData) == false) {
            return false;
        }
        BaseEventData rhs = ((BaseEventData) other);
        // clientEventId takes no part here, so objects that differ only in it compare equal.
        return new EqualsBuilder().append(imeisvSvn, rhs.imeisvSvn).isEquals();
    }

    /**
     * 
     * @return
     *     The imeisvSvn
     */
    public String getImeisvSvn() {
        return imeisvSvn;
    }

    public String getClientEventId() {
        return clientEventId;
    }

    public void setClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
    }

    /**
     * Returns the base type and is not overridden by the subclasses shown, so put it last in a
     * chain, or later subclass with-methods will need a cast.
     */
    public BaseEventData withClientEventId(String clientEventId) {
        this.clientEventId = clientEventId;
        return this;
    }

    @Override
    public int hashCode() {
        // With imeisvSvn null the result is 17 * 37 = 629, the builder's start value times its
        // multiplier.
        return new HashCodeBuilder().append(imeisvSvn).toHashCode();
    }

    /**
     * 
     * @param imeisvSvn
     *     The imeisv_svn
     */
    public void setImeisvSvn(String imeisvSvn) {
        this.imeisvSvn = imeisvSvn;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 
     * @param imeisvSvn
     *     The imeisv_svn
     */
    public BaseEventData withImeisvSvn(String imeisvSvn) {
        this.imeisvSvn = imeisvSvn;
        return this;
    }

    /**
     * Full args constructor
     * 
     */
    public BaseEventData(String imeisvSvn) {
        this.imeisvSvn = imeisvSvn;
    }

}
