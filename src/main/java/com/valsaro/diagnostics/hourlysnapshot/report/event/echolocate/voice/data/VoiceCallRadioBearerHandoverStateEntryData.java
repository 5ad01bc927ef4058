/*
 * Holds one radio bearer handover event for the hourly snapshot report: the common voice call data
 * plus one handover state, both written to JSON by Gson under the keys given in @SerializedName.
 * The nested enum stores each constant's JSON text in value and indexes every constant in a static
 * map, so fromValue can turn that text back into a constant. Callers fill the record through the
 * setters and read it through the getters.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallCommonData;

import java.util.HashMap;
import java.util.Map;

public class VoiceCallRadioBearerHandoverStateEntryData {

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
        private final String value;
        /**
         * Filled once by the static block below, keyed by each constant's value; lookups must
         * match exactly, so "inter_ho_started" in lower case is not found.
         */
        private static Map<String, RadioBearerHandoverState> constants = new HashMap<String, RadioBearerHandoverState>();

        static {
            for (RadioBearerHandoverState c : values()) {
                constants.put(c.value, c);
            }
        }

        private RadioBearerHandoverState(String value) {
            this.value = value;
        }

        /**
         * Returns the stored value rather than name(), although the two have the same text for
         * every constant here.
         */
        @Override
        public String toString() {
            return this.value;
        }

        /**
         * Maps text back to a constant through the constants map; any string not in the map,
         * including null, makes HashMap.get return null, and that null is turned into an
         * IllegalArgumentException carrying the rejected value.
         */
        public static RadioBearerHandoverState fromValue(String value) {
            RadioBearerHandoverState constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

    @SerializedName("event_info")
    @Expose
    private VoiceCallCommonData eventInfo;
    @SerializedName("radio_bearer_handover_state")
    @Expose
    private RadioBearerHandoverState radioBearerHandoverState;

    /**
     * All Event Instances of this entry type must contain the common information present in VoiceCallCommonData
     */
    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     * The radioBearerHandoverState attribute indicates the handover state of the radio bearer. Possible values are
     * INTER_HO_STARTED, INTER_HO_FAILED, INTER_HO_SUCCESSFUL, INTRA_HO_STARTED, INTRA_HO_FAILED, INTRA_HO_SUCCESSFUL
     * and MEASUREMENT_REPORT_DELIVERED.
     */
    public RadioBearerHandoverState getRadioBearerHandoverState() {
        return radioBearerHandoverState;
    }

    public void setEventInfo(VoiceCallCommonData voiceCallCommonData) {
        this.eventInfo = voiceCallCommonData;
    }

    public void setRadioBearerHandoverState(RadioBearerHandoverState radioBearerHandoverState) {
        this.radioBearerHandoverState = radioBearerHandoverState;
    }
}
