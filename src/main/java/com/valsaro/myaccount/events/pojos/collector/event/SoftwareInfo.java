/*
 * Describes the software behind an event as seven private strings mapped to snake_case JSON keys.
 * Fields are read through getters and written only through with- methods. Each with- method sets
 * one field and returns the same instance, so an object is filled in one chain such as new
 * SoftwareInfo().withComponentId(a).withComponentVersion(b). A field left out stays null, and
 * equality, hashing and printing still include it.
 */
package com.valsaro.myaccount.events.pojos.collector.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Names the software that produced an event: the component and its version, the client app,
 * the controller and the analytics SDK.
 */
public class SoftwareInfo {

    /**
     * Every field here is a plain string with no format check; a field never set stays null and,
     * with Gson's default settings, is left out of the written JSON.
     */
    @Expose
    @SerializedName("component_id")
    private String componentId;

    @Expose
    @SerializedName("component_version")
    private String componentVersion;

    @Expose
    @SerializedName("client_name")
    private String clientName;

    /**
     * Maps to client_version, the same JSON key that ClientSideEvent uses for its own client
     * version field.
     */
    @Expose
    @SerializedName("client_version")
    private String clientVersion;

    @Expose
    @SerializedName("controller_id")
    private String controllerId;

    @Expose
    @SerializedName("analytics_sdk_id")
    private String analyticsSdkId;

    @Expose
    @SerializedName("analytics_sdk_version")
    private String analyticsSdkVersion;

    public SoftwareInfo() {
    }

    public String getComponentId() {
        return componentId;
    }

    public SoftwareInfo withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public String getComponentVersion() {
        return componentVersion;
    }

    public SoftwareInfo withComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
        return this;
    }

    public String getClientName() {
        return clientName;
    }

    public SoftwareInfo withClientName(String clientName) {
        this.clientName = clientName;
        return this;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public SoftwareInfo withClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public String getControllerId() {
        return controllerId;
    }

    public SoftwareInfo withControllerId(String controllerId) {
        this.controllerId = controllerId;
        return this;
    }

    public String getAnalyticsSdkId() {
        return analyticsSdkId;
    }

    public SoftwareInfo withAnalyticsSdkId(String analyticsSdkId) {
        this.analyticsSdkId = analyticsSdkId;
        return this;
    }

    public String getAnalyticsSdkVersion() {
        return analyticsSdkVersion;
    }

    public SoftwareInfo withAnalyticsSdkVersion(String analyticsSdkVersion) {
        this.analyticsSdkVersion = analyticsSdkVersion;
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SoftwareInfo)) {
            return false;
        }
        SoftwareInfo rhs = (SoftwareInfo) other;
        // Two instances are equal only when all seven fields match, with nulls matching nulls; an
        // instance of a subclass also passes the instanceof check above.
        return new EqualsBuilder().append(componentId, rhs.componentId)
                .append(componentVersion, rhs.componentVersion).append(clientName, rhs.clientName)
                .append(clientVersion, rhs.clientVersion).append(controllerId, rhs.controllerId)
                .append(analyticsSdkId, rhs.analyticsSdkId)
                .append(analyticsSdkVersion, rhs.analyticsSdkVersion).isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the seven fields in the same order as equals, so equal instances hash alike. If
        // a field changes after the object is put into a hash set or map, the entry stays filed
        // under its old hash.
        return new HashCodeBuilder().append(componentId).append(componentVersion).append(clientName)
                .append(clientVersion).append(controllerId).append(analyticsSdkId)
                .append(analyticsSdkVersion).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
