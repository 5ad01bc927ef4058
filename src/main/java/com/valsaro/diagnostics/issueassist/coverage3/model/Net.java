/*
 * Groups the connectivity type, the data-roaming value and the connected Wi-Fi network of a
 * coverage reading for Gson and Java serialization. The nested ConnectedWifiStatus carries its own
 * field-by-field equals and hashCode, and equals and hashCode here delegate to it. toString prints
 * it through its reflection-based toString.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Network state of the coverage environment: connectivity type, data roaming and the connected Wi-Fi.
 */
@SuppressWarnings("unused")
public class Net implements Serializable {
    @Expose
    @SerializedName("connectivityType")
    private String connectivityType;
    @Expose
    @SerializedName("roamingData")
    private String roamingData;
    /**
     * Null is accepted here and handled by equals and hashCode: two nulls compare equal, and null
     * adds a fixed contribution to the hash.
     */
    @Expose
    @SerializedName("connectedWifiStatus")
    private ConnectedWifiStatus connectedWifiStatus;

    public String getConnectivityType() {
        return connectivityType;
    }

    public void setConnectivityType(String connectivityType) {
        this.connectivityType = connectivityType;
    }

    public String getRoamingData() {
        return roamingData;
    }

    public void setRoamingData(String roamingData) {
        this.roamingData = roamingData;
    }

    public ConnectedWifiStatus getConnectedWifiStatus() {
        return connectedWifiStatus;
    }

    public void setConnectedWifiStatus(ConnectedWifiStatus connectedWifiStatus) {
        this.connectedWifiStatus = connectedWifiStatus;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Net)) {
            return false;
        }
        Net rhs = ((Net) other);
        // For example, two Nets with the same type and roaming value, whose Wi-Fi statuses differ
        // only in timestamp, compare unequal because ConnectedWifiStatus.equals checks the
        // timestamp.
        return new EqualsBuilder().append(connectivityType, rhs.connectivityType).append(roamingData, rhs.roamingData).append(connectedWifiStatus, rhs.connectedWifiStatus).isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields in the same order as equals, so equal Nets give equal hashes.
        return new HashCodeBuilder().append(connectivityType).append(roamingData).append(connectedWifiStatus).toHashCode();
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
