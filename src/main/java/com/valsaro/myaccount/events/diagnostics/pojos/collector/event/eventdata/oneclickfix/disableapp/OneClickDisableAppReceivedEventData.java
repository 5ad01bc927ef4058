/*
 * Carries the application identifier reported for a one-click disable-app fix, along with the
 * result, description, process id and imeisvSvn held by the shared one-click fix base class. Gson
 * fills it through the no-argument constructor and the annotated public field. Code that builds it
 * by hand can use the full constructor or chain with* calls. Equality, hashing and the string form
 * each combine the inherited state with the application field.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.disableapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickDisableAppReceivedEventData
    extends OneClickFixReceivedEventData
{

    @SerializedName("application")
    @Expose
    public ApplicationIdentifier application;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OneClickDisableAppReceivedEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OneClickDisableAppReceivedEventData) == false) {
            return false;
        }
        OneClickDisableAppReceivedEventData rhs = ((OneClickDisableAppReceivedEventData) other);
        // appendSuper makes the result false whenever the inherited equals is false, so two events
        // with the same application but different results still differ.
        return new EqualsBuilder().appendSuper(super.equals(other)).append(application, rhs.application).isEquals();
    }

    /**
     * 
     * @return
     *     The application
     */
    public ApplicationIdentifier getApplication() {
        return application;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts from a seed of 17 and multiplies by 37 at each step. It folds the
        // inherited hash in before the application, which keeps it consistent with equals.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(application).toHashCode();
    }

    /**
     * 
     * @param application
     *     The application
     */
    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public OneClickDisableAppReceivedEventData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    /**
     * Narrows the inherited setter's return type to this class, so a chain such as
     * withResult(r).withApplication(a) still compiles.
     */
    @Override
    public OneClickDisableAppReceivedEventData withResult(OneClickDisableAppReceivedEventData.Result result) {
        super.withResult(result);
        return this;
    }

    
    @Override
    public OneClickDisableAppReceivedEventData withResultDescription(String resultDescription) {
        super.withResultDescription(resultDescription);
        return this;
    }

    
    @Override
    public OneClickDisableAppReceivedEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    
    @Override
    public OneClickDisableAppReceivedEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    /**
     * The base constructor must run first, so the application is set only after the four shared
     * fields.
     */
    public OneClickDisableAppReceivedEventData(ApplicationIdentifier application, Result result, String resultDescription, String processId, String imeisvSvn) {
        super(result, resultDescription, processId, imeisvSvn);
        this.application = application;
    }

    
}
