/*
 * Records one radio-bearer or handover step of a voice call as a fixed state value plus shared
 * call metadata, which Gson reads and writes as JSON. The nested enum names the seven allowed
 * states. Its static map, filled once when the enum loads, lets fromValue turn a state string back
 * into a constant, while equals and hashCode compare the state and the metadata.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Radio bearer handover state entry of a voice call.
 */
public class VoiceCallRadioBearerHandoverStateEntryData {

    @SerializedName("radio_bearer_handover_state")
    @Expose
    public VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState radioBearerHandoverState;
    @SerializedName("event_info")
    @Expose
    public VoiceCallCommonData eventInfo;

    /**
     * Leaves both fields null; Gson uses this constructor to create the object before filling its
     * fields.
     */
    public VoiceCallRadioBearerHandoverStateEntryData() {
    }

    /**
     * @param eventInfo metadata for internal use
     * @param radioBearerHandoverState radio bearer state and handover state
     */
    public VoiceCallRadioBearerHandoverStateEntryData(VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState radioBearerHandoverState, VoiceCallCommonData eventInfo) {
        this.radioBearerHandoverState = radioBearerHandoverState;
        this.eventInfo = eventInfo;
    }

    /**
     * @return the metadata
     */
    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     * @return the radio bearer state and handover
     */
    public VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState getRadioBearerHandoverState() {
        return radioBearerHandoverState;
    }

    public void setEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setRadioBearerHandoverState(VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState radioBearerHandoverState) {
        this.radioBearerHandoverState = radioBearerHandoverState;
    }

    public VoiceCallRadioBearerHandoverStateEntryData withEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
        return this;
    }

    public VoiceCallRadioBearerHandoverStateEntryData withRadioBearerHandoverState(VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState radioBearerHandoverState) {
        this.radioBearerHandoverState = radioBearerHandoverState;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Enum hash codes come from object identity, so the result is consistent within one JVM
        // run but can differ between runs and should not be stored.
        return new HashCodeBuilder()
                .append(radioBearerHandoverState)
                .append(eventInfo)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VoiceCallRadioBearerHandoverStateEntryData) == false) {
            return false;
        }
        VoiceCallRadioBearerHandoverStateEntryData rhs = ((VoiceCallRadioBearerHandoverStateEntryData) other);
        // The state must be the same enum constant, and eventInfo is compared through its own
        // equals. Either field may be null, and null matches only null.
        return new EqualsBuilder()
                .append(radioBearerHandoverState, rhs.radioBearerHandoverState)
                .append(eventInfo, rhs.eventInfo)
                .isEquals();
    }

    public enum RadioBearerHandoverState {

        @SerializedName("INTER_HO_STARTED")
        INTER_HO_STARTED("INTER_HO_STARTED"),
        @SerializedName("INTER_HO_FAILED")
        INTER_HO_FAILED("INTER_HO_FAILED"),
        @SerializedName("INTER_HO_SUCCESSFUL")
        INTER_HO_SUCCESSFUL("INTER_HO_SUCCESSFUL"),
        @SerializedName("INTRA_HO_STARTED")
        INTRA_HO_STARTED("INTRA_HO_STARTED"),
        @SerializedName("INTRA_HO_FAILED")
        INTRA_HO_FAILED("INTRA_HO_FAILED"),
        @SerializedName("INTRA_HO_SUCCESSFUL")
        INTRA_HO_SUCCESSFUL("INTRA_HO_SUCCESSFUL"),
        @SerializedName("MEASUREMENT_REPORT_DELIVERED")
        MEASUREMENT_REPORT_DELIVERED("MEASUREMENT_REPORT_DELIVERED");
        public final String value;
        /**
         * Keyed by value and filled in the static block below, so it holds one entry per constant,
         * seven in all.
         */
        public final static Map<String, VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState> stateByValue = new HashMap<String, VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState>();

        static {
            // Runs after all constants are constructed, so every value is already set when it is
            // put in the map.
            for (VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState states: VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState.values()) {
                stateByValue.put(states.value, states);
            }
        }

        private RadioBearerHandoverState(String value) {
            this.value = value;
        }

        /**
         * The lookup is exact and case-sensitive. "INTER_HO_FAILED" returns INTER_HO_FAILED, while
         * "inter_ho_failed", unknown text or null throws IllegalArgumentException with the input
         * as its message.
         */
        public static VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState fromValue(String value) {
            VoiceCallRadioBearerHandoverStateEntryData.RadioBearerHandoverState state = stateByValue.get(value);
            if (state == null) {
                throw new IllegalArgumentException(value);
            }
            return state;
        }

        @Override
        public String toString() {
            // Returns value rather than name(), which is the same text for every constant here.
            return this.value;
        }

    }

}
