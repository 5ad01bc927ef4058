/*
 * Records an application identifier together with a message string, both mapped to JSON keys for
 * Gson, and offers setters, chained with-methods that return the same instance, and equals and
 * hashCode over exactly those two fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Terminated {

    @SerializedName("application")
    @Expose
    public ApplicationIdentifier application;
    @SerializedName("message")
    @Expose
    public String message;

    public Terminated() {
    }

    public Terminated(ApplicationIdentifier application, String message) {
        this.application = application;
        this.message = message;
    }

    public ApplicationIdentifier getApplication() {
        return application;
    }

    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Terminated withApplication(ApplicationIdentifier application) {
        this.application = application;
        return this;
    }

    public Terminated withMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashing uses the same two fields in the same order as equals, so objects that equals
        // accepts also hash alike, provided ApplicationIdentifier keeps its own equals and
        // hashCode consistent.
        return new HashCodeBuilder().append(application).append(message).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // A null argument skips this branch and fails the instanceof test, returning false; a
        // subclass instance passes that test.
        if (other == this) {
            return true;
        }
        if ((other instanceof Terminated) == false) {
            return false;
        }
        Terminated rhs = ((Terminated) other);
        return new EqualsBuilder().append(application, rhs.application).append(message, rhs.message).isEquals();
    }

}
