/*
 * Groups network, roaming, service and SIM status strings with an NRCell and a PrimaryCell, each
 * written by Gson under a key named like its field. The nested objects serialize as JSON objects
 * inside this one, and equals, hashCode and toString recurse into them through the nested classes'
 * own overrides. Every field starts null, since no constructor assigns anything.
 */
package com.valsaro.diagnostics.issueassist.coverage3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Telephony implements Serializable {
    /**
     * The string fields hold whatever text the caller or the JSON supplied; nothing here limits
     * them to a set of values.
     */
    @Expose
    @SerializedName("networkType")
    private String networkType;
    /**
     * May stay null; Gson then omits the nrCell key unless the Gson instance is set to serialize
     * nulls.
     */
    @Expose
    @SerializedName("nrCell")
    private NRCell nrCell;
    @Expose
    @SerializedName("primaryCell")
    private PrimaryCell primaryCell;
    @Expose
    @SerializedName("roamingNetwork")
    private String roamingNetwork;
    @Expose
    @SerializedName("roamingVoice")
    private String roamingVoice;
    @Expose
    @SerializedName("serviceState")
    private String serviceState;
    @Expose
    @SerializedName("simState")
    private String simState;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Telephony)) {
            return false;
        }
        Telephony rhs = ((Telephony) other);
        // Comparing primaryCell and nrCell calls PrimaryCell.equals and NRCell.equals, so two
        // objects match only when every nested field matches too.
        return new EqualsBuilder().append(serviceState, rhs.serviceState).append(roamingVoice, rhs.roamingVoice).append(primaryCell, rhs.primaryCell).append(simState, rhs.simState).append(roamingNetwork, rhs.roamingNetwork).append(networkType, rhs.networkType).append(nrCell, rhs.nrCell).isEquals();
    }


    public String getNetworkType() {
        return networkType;
    }

    public NRCell getNrCell() {
        return nrCell;
    }

    public PrimaryCell getPrimaryCell() {
        return primaryCell;
    }

    public String getRoamingNetwork() {
        return roamingNetwork;
    }

    public String getRoamingVoice() {
        return roamingVoice;
    }

    public String getServiceState() {
        return serviceState;
    }

    public String getSimState() {
        return simState;
    }

    /**
     * Folds in the nested hashCode of primaryCell and nrCell, so changing any nested reading
     * changes this hash; an instance used as a map key must not be mutated while stored.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(serviceState).append(roamingVoice).append(primaryCell).append(simState).append(roamingNetwork).append(networkType).append(nrCell).toHashCode();
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setNrCell(NRCell nrCell) {
        this.nrCell = nrCell;
    }

    public void setPrimaryCell(PrimaryCell primaryCell) {
        this.primaryCell = primaryCell;
    }

    public void setRoamingNetwork(String roamingNetwork) {
        this.roamingNetwork = roamingNetwork;
    }

    public void setRoamingVoice(String roamingVoice) {
        this.roamingVoice = roamingVoice;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public void setSimState(String simState) {
        this.simState = simState;
    }

    /**
     * Embeds the nested objects' own toString output, so the result includes all fourteen NRCell
     * fields and the three PrimaryCell fields.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this).append("simState", simState).append("roamingNetwork", roamingNetwork).append("roamingVoice", roamingVoice).append("networkType", networkType).append("serviceState", serviceState).append("primaryCell", primaryCell).append("nrCell", nrCell).toString();
    }

}
