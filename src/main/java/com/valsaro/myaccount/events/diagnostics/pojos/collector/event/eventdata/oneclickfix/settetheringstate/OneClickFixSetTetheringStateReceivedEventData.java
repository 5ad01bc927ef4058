/*
 * Records the tethering state requested by a one-click set-tethering fix as a boolean, next to the
 * result, description, process id and imeisvSvn from the one-click fix base class. Gson fills it
 * through the no-argument constructor. Callers can also use the full constructor or the chained
 * with* methods, each of which changes and returns this instance.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.settetheringstate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.oneclickfix.OneClickFixReceivedEventData;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OneClickFixSetTetheringStateReceivedEventData
    extends OneClickFixReceivedEventData
{

    /**
     * A primitive boolean read from "new_tethering_state". When that key is missing the field
     * keeps its default of false, so a missing value cannot be told apart from an explicit false.
     */
    @SerializedName("new_tethering_state")
    @Expose
    public boolean newTetheringState;

    /**
     * No args constructor for use in serialization
     * 
     */
    public OneClickFixSetTetheringStateReceivedEventData() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OneClickFixSetTetheringStateReceivedEventData) == false) {
            return false;
        }
        OneClickFixSetTetheringStateReceivedEventData rhs = ((OneClickFixSetTetheringStateReceivedEventData) other);
        return new EqualsBuilder().appendSuper(super.equals(other)).append(newTetheringState, rhs.newTetheringState).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder adds 0 for true and 1 for false. With a base hash of 0, it computes 17 *
        // 37 + 0 = 629, then 629 * 37 + 0 = 23273 for true, or 23274 for false. Larger totals wrap
        // around under int arithmetic.
        return new HashCodeBuilder().appendSuper(super.hashCode()).append(newTetheringState).toHashCode();
    }

    /**
     * 
     * @return
     *     The newTetheringState
     */
    public boolean isNewTetheringState() {
        return newTetheringState;
    }

    /**
     * 
     * @param newTetheringState
     *     The new_tethering_state
     */
    public void setNewTetheringState(boolean newTetheringState) {
        this.newTetheringState = newTetheringState;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    public OneClickFixSetTetheringStateReceivedEventData withNewTetheringState(boolean newTetheringState) {
        this.newTetheringState = newTetheringState;
        return this;
    }

    /**
     * Returns this subclass, so a chain can go on to withNewTetheringState.
     */
    @Override
    public OneClickFixSetTetheringStateReceivedEventData withResult(OneClickFixSetTetheringStateReceivedEventData.Result result) {
        super.withResult(result);
        return this;
    }

    
    @Override
    public OneClickFixSetTetheringStateReceivedEventData withResultDescription(String resultDescription) {
        super.withResultDescription(resultDescription);
        return this;
    }

    
    @Override
    public OneClickFixSetTetheringStateReceivedEventData withProcessId(String processId) {
        super.withProcessId(processId);
        return this;
    }

    
    @Override
    public OneClickFixSetTetheringStateReceivedEventData withImeisvSvn(String imeisvSvn) {
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    /**
     * The base constructor runs first with the four shared values. The tethering state is assigned
     * after it returns.
     */
    public OneClickFixSetTetheringStateReceivedEventData(boolean newTetheringState, Result result, String resultDescription, String processId, String imeisvSvn) {
        super(result, resultDescription, processId, imeisvSvn);
        this.newTetheringState = newTetheringState;
    }

    
}
