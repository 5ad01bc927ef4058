/*
 * Gson model for one detailed call-state change in a voice call report: a call code, a CallState
 * and the shared event info, each written under a snake_case JSON key. CallState pairs each
 * constant with an identical wire string. Gson uses that string through @SerializedName, and a
 * static lookup table built from it lets fromValue turn text back into a constant.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallCommonData;

import java.util.HashMap;
import java.util.Map;

public class VoiceCallDetailedStateEntryData {

  /**
   * Kept as free text; nothing here ties it to the state below.
   */
  @SerializedName("call_code")
  @Expose
  private String callCode;

  @SerializedName("call_state")
  @Expose
  private CallState callState;

  /**
   * Common per-event details, also used by the other voice entry types.
   */
  @SerializedName("event_info")
  @Expose
  private VoiceCallCommonData eventInfo;

  public VoiceCallDetailedStateEntryData() {}

  public String getCallCode() {
    return callCode;
  }

  public CallState getCallState() {
    return callState;
  }

  public VoiceCallCommonData getEventInfo() {
    return eventInfo;
  }

  public void setCallCode(String callCode) {
    this.callCode = callCode;
  }

  public void setCallState(CallState callState) {
    this.callState = callState;
  }

  public void setEventInfo(VoiceCallCommonData eventInfo) {
    this.eventInfo = eventInfo;
  }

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

    private final String value;
    /**
     * Filled once in the static block after all constants exist; no shown code writes to it
     * afterwards.
     */
    private static Map<String, CallState> constants = new HashMap<String, CallState>();

    static {
      // A duplicate value would overwrite the earlier entry, and fromValue would then return the
      // later constant.
      for (CallState c : values()) {
        constants.put(c.value, c);
      }
    }

    private CallState(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return this.value;
    }

    /**
     * The lookup is exact and case-sensitive: "HELD" returns HELD, while "held" or null finds no
     * entry and throws IllegalArgumentException carrying the input text.
     */
    public static CallState fromValue(String value) {
      CallState constant = constants.get(value);
      if (constant == null) {
        throw new IllegalArgumentException(value);
      } else {
        return constant;
      }
    }
  }
}
