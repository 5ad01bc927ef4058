package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallCommonData;

import java.util.HashMap;
import java.util.Map;

/**
 * This data captures the various Call UI States like:
 * CALL_PRESSED, END_PRESSED, MUTE_PRESSED, UNMUTE_PRESSED, HOLD_PRESSED, UNHOLD_PRESSED, CALL_CONNECTED, CALL_DISCONNECTED, RINGING, SCREEN_ON, SCREEN_OFF etc.
 */
public class VoiceCallUiStateEntryData {

    /**
     * A descriptive label for the type of detailed UI states.
     * Possible values are: CALL_PRESSED, END_PRESSED, MUTE_PRESSED, UNMUTE_PRESSED, HOLD_PRESSED, UNHOLD_PRESSED, CALL_CONNECTED, CALL_DISCONNECTED, RINGING, SCREEN_ON, SCREEN_OFF
     */

    public enum UICallState {
        /**
         * Wire value stored under "UI_call_state"; SerializedName and value must stay identical so
         * output and fromValue agree.
         */
        @SerializedName("CALL_PRESSED")
        CALL_PRESSED("CALL_PRESSED"), @SerializedName("END_PRESSED")
        END_PRESSED("END_PRESSED"), @SerializedName("MUTE_PRESSED")
        MUTE_PRESSED("MUTE_PRESSED"), @SerializedName("UNMUTE_PRESSED")
        UNMUTE_PRESSED("UNMUTE_PRESSED"), @SerializedName("HOLD_PRESSED")
        HOLD_PRESSED("HOLD_PRESSED"), @SerializedName("UNHOLD_PRESSED")
        UNHOLD_PRESSED("UNHOLD_PRESSED"),
        @SerializedName("CALL_CONNECTED")
        CALL_CONNECTED("CALL_CONNECTED"),
        @SerializedName("CALL_DISCONNECTED")
        CALL_DISCONNECTED("CALL_DISCONNECTED"),
        @SerializedName("RINGING")
        RINGING("RINGING"),
        @SerializedName("SCREEN_ON")
        SCREEN_ON("SCREEN_ON"),
        @SerializedName("SCREEN_OFF")
        SCREEN_OFF("SCREEN_OFF");
        private final String value;
        /**
         * Built once in the static block; keys are the exact upper-case strings.
         */
        private static Map<String, UICallState> constants = new HashMap<String, UICallState>();

        static {
            for (UICallState c : values()) {
                constants.put(c.value, c);
            }
        }

        private UICallState(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        /**
         * Case sensitive: "ringing" throws IllegalArgumentException, as do null and any unlisted
         * state.
         */
        public static UICallState fromValue(String value) {
            UICallState constant = constants.get(value);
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
    /**
     * Named like its enum; in an expression inside this class a bare UICallState means this field,
     * not the type.
     */
    @SerializedName("UI_call_state")
    @Expose
    private UICallState UICallState;

    /**
     * All Event Instances of this entry type must contain the common information present in VoiceCallCommonData
     */
    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     * A descriptive label for the type of detailed UI states.
     * Possible values are: CALL_PRESSED, END_PRESSED, MUTE_PRESSED, UNMUTE_PRESSED, HOLD_PRESSED, UNHOLD_PRESSED, CALL_CONNECTED, CALL_DISCONNECTED, RINGING, SCREEN_ON, SCREEN_OFF
     */
    public UICallState getUICallState() {
        return UICallState;
    }

    public void setEventInfo(VoiceCallCommonData voiceCallCommonData) {
        this.eventInfo = voiceCallCommonData;
    }

    public void setUICallState(UICallState callstate) {
        this.UICallState = callstate;
    }

}
