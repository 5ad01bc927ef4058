/*
 * Pairs one call state and a call code with a VoiceCallCommonData snapshot, which Gson reads and
 * writes under call_state, call_code and event_info. Equality and hashing cover all three fields
 * and reach into the snapshot's own equals and hashCode, so two entries match only if their
 * snapshots match field for field. The nested CallState enum maps JSON text to constants through
 * byValue and fromValue.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VoiceCallDetailedStateEntryData {

    /**
     * Leaves every field null; Gson creates instances through this constructor before it sets
     * fields from JSON.
     */
    public VoiceCallDetailedStateEntryData() {
    }
    @SerializedName("call_state")
    @Expose
    public CallState callState;
    @SerializedName("call_code")
    @Expose
    public String callCode;
    /**
     * The constructor and setters store the given snapshot object itself, so changing that
     * snapshot later also changes this entry's equals and hashCode.
     */
    @SerializedName("event_info")
    @Expose
    public VoiceCallCommonData eventInfo;

    /**
     * Stores the three arguments as given. Any of them may be null, and equals treats two nulls in
     * the same field as a match.
     */
    public VoiceCallDetailedStateEntryData(CallState callState, String callCode, VoiceCallCommonData eventInfo) {
        super();
        this.callState = callState;
        this.callCode = callCode;
        this.eventInfo = eventInfo;
    }

    /**
     *
     * @return
     * The callState
     */
    public CallState getCallState() {
        return callState;
    }

    /**
     *
     * @param callState
     * The call_state
     */
    public void setCallState(CallState callState) {
        this.callState = callState;
    }

    /**
     * Sets callState and returns this entry, so new
     * VoiceCallDetailedStateEntryData().withCallState(CallState.HELD).withCallCode("x") fills an
     * entry in one expression.
     */
    public VoiceCallDetailedStateEntryData withCallState(CallState callState) {
        this.callState = callState;
        return this;
    }

    /**
     *
     * @return
     * The callCode
     */
    public String getCallCode() {
        return callCode;
    }

    /**
     *
     * @param callCode
     * The call_code
     */
    public void setCallCode(String callCode) {
        this.callCode = callCode;
    }

    public VoiceCallDetailedStateEntryData withCallCode(String callCode) {
        this.callCode = callCode;
        return this;
    }

    /**
     *
     * @return
     * The eventInfo
     */
    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     *
     * @param eventInfo
     * The event_info
     */
    public void setEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
    }

    public VoiceCallDetailedStateEntryData withEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the same order that equals compares them; a null field adds a fixed
        // amount instead of failing.
        return new HashCodeBuilder().append(callState).append(callCode).append(eventInfo).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof, so the method returns false instead of throwing.
        if ((other instanceof VoiceCallDetailedStateEntryData) == false) {
            return false;
        }
        VoiceCallDetailedStateEntryData rhs = ((VoiceCallDetailedStateEntryData) other);
        return new EqualsBuilder().append(callState, rhs.callState).append(callCode, rhs.callCode).append(eventInfo, rhs.eventInfo).isEquals();
    }

    /**
     * Here every constant name equals its JSON text, so name(), value and toString agree. valueOf
     * and fromValue accept the same strings but fail differently: valueOf(null) throws
     * NullPointerException, while fromValue(null) throws IllegalArgumentException.
     */
    public enum CallState {

        @SerializedName("ATTEMPTING")
        ATTEMPTING("ATTEMPTING"),
        @SerializedName("ESTABLISHED")
        ESTABLISHED("ESTABLISHED"),
        @SerializedName("CONNECTED")
        CONNECTED("CONNECTED"),
        @SerializedName("DISCONNECTING")
        DISCONNECTING("DISCONNECTING"),
        @SerializedName("HELD")
        HELD("HELD"),
        @SerializedName("ENDED")
        ENDED("ENDED"),
        @SerializedName("IDLE")
        IDLE("IDLE"),
        @SerializedName("INCOMING")
        INCOMING("INCOMING"),
        @SerializedName("MUTED")
        MUTED("MUTED"),
        @SerializedName("UNMUTED")
        UNMUTED("UNMUTED"),
        @SerializedName("CSFB_STARTED")
        CSFB_STARTED("CSFB_STARTED"),
        @SerializedName("CSFB_SUCCESSFUL")
        CSFB_SUCCESSFUL("CSFB_SUCCESSFUL"),
        @SerializedName("CSFB_FAILED")
        CSFB_FAILED("CSFB_FAILED"),
        @SerializedName("SRVCC_STARTED")
        SRVCC_STARTED("SRVCC_STARTED"),
        @SerializedName("SRVCC_SUCCESSFUL")
        SRVCC_SUCCESSFUL("SRVCC_SUCCESSFUL"),
        @SerializedName("SRVCC_FAILED")
        SRVCC_FAILED("SRVCC_FAILED"),
        @SerializedName("ASRVCC_STARTED")
        ASRVCC_STARTED("ASRVCC_STARTED"),
        @SerializedName("ASRVCC_SUCCESSFUL")
        ASRVCC_SUCCESSFUL("ASRVCC_SUCCESSFUL"),
        @SerializedName("ASRVCC_FAILED")
        ASRVCC_FAILED("ASRVCC_FAILED"),
        @SerializedName("EPDG_HO_STARTED")
        EPDG_HO_STARTED("EPDG_HO_STARTED"),
        @SerializedName("EPDG_HO_SUCCESSFUL")
        EPDG_HO_SUCCESSFUL("EPDG_HO_SUCCESSFUL"),
        @SerializedName("EPDG_HO_FAILED")
        EPDG_HO_FAILED("EPDG_HO_FAILED");
        public final String value;
        public final static Map<String, CallState> byValue = new HashMap<String, CallState>();

        static {
            // Fills the lookup once, when the class loads; each value maps to exactly one
            // constant.
            for (CallState state: CallState.values()) {
                byValue.put(state.value, state);
            }
        }

        private CallState(String value) {
            this.value = value;
        }

        /**
         * fromValue("ENDED") gives ENDED; "ended" throws IllegalArgumentException with "ended" as
         * the message, because the lookup is case-sensitive.
         */
        public static CallState fromValue(String value) {
            CallState state = byValue.get(value);
            if (state == null) {
                throw new IllegalArgumentException(value);
            }
            return state;
        }

        @Override
        public String toString() {
            return value;
        }

    }

}
