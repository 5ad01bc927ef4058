/*
 * Records which application was involved in a one-click reset-default-app fix, next to the result,
 * description, process id and imeisvSvn held by the one-click fix base class. Deserialization goes
 * through the no-argument constructor and the annotated public field. Hand-built instances come
 * from the five-argument constructor or from chained with* calls that change and return the same
 * object. equals and hashCode both join the inherited state with the application field in the same
 * order.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.resetdefaultapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixResetDefaultAppReceivedEventData
    extends OneClickFixReceivedEventData
{

    /**
     * JSON key "application". The ApplicationIdentifier value is compared through its own equals
     * and hashCode, so those two must agree for this class's equality to hold.
     */
    @SerializedName("application")
    @Expose
    public ApplicationIdentifier application;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OneClickFixResetDefaultAppReceivedEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OneClickFixResetDefaultAppReceivedEventData) == false) {
            return false;
        }
        OneClickFixResetDefaultAppReceivedEventData rhs = ((OneClickFixResetDefaultAppReceivedEventData) other);
        // Both sides must be of this class or a subclass. A base-class instance with identical
        // shared fields already returns false at the instanceof check above.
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
        // Folding the super hash in first keeps equal objects at equal hashes, since equals also
        // requires the inherited state to match.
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

    /**
     * Sets the field on this instance and returns it, so the call can start, end or sit inside a
     * chain.
     */
    public OneClickFixResetDefaultAppReceivedEventData withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    @Override
    public OneClickFixResetDefaultAppReceivedEventData withResult(OneClickFixResetDefaultAppReceivedEventData.Result result) {
        super.withResult(result);
        return this;
    }

    
    @Override
    public OneClickFixResetDefaultAppReceivedEventData withResultDescription(String resultDescription) {
        super.withResultDescription(resultDescription);
        return this;
    }

    
    @Override
    public OneClickFixResetDefaultAppReceivedEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    
    @Override
    public OneClickFixResetDefaultAppReceivedEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    /**
     * The arguments after the first go to the base constructor in its order: result, description,
     * process id, imeisvSvn.
     */
    public OneClickFixResetDefaultAppReceivedEventData(ApplicationIdentifier application, Result result, String resultDescription, String processId, String imeisvSvn) {
        super(result, resultDescription, processId, imeisvSvn);
        this.application = application;
    }

    
}
