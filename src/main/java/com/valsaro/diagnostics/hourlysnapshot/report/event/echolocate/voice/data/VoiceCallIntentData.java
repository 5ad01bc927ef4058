/*
 * Gson container that groups every kind of voice call entry recorded for one call into eight typed
 * lists, each under its own snake_case JSON key. Each list starts as an empty ArrayList, so an
 * object built through the no-arg constructor serializes every category as an empty JSON array
 * instead of leaving it out. Getters hand out the live lists, so callers can append entries
 * directly. Setters replace a list outright, even with null, and under default settings Gson then
 * leaves that key out of the output.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallAppTriggeredEntryData;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.ArrayList;
import java.util.List;

public class VoiceCallIntentData extends BaseEventData {

  /**
   * Holds CallState changes in the order they are added.
   */
  @SerializedName("detailed_call_state_data")
  @Expose
  private List<VoiceCallDetailedStateEntryData> detailedCallStateData = new ArrayList<>();

  /**
   * UI-level call states, kept apart from the detailed states above.
   */
  @SerializedName("ui_call_state_data")
  @Expose
  private List<VoiceCallUiStateEntryData> uiCallStateData = new ArrayList<>();

  /**
   * Radio bearer handover entries for the call.
   */
  @SerializedName("voice_radio_handover_data")
  @Expose
  private List<VoiceCallRadioBearerHandoverStateEntryData> voiceRadioHandoverData =
      new ArrayList<>();

  /**
   * IMS signalling messages, each carrying its own origin and SDP text.
   */
  @SerializedName("ims_signalling_data")
  @Expose
  private List<VoiceCallImsSignallingMessageEntryData> imsSignallingData = new ArrayList<>();

  /**
   * Downlink and uplink RTP statistics are kept in separate lists whose elements have the same
   * shape.
   */
  @SerializedName("rtpdl_state_data")
  @Expose
  private List<VoiceCallPhoneRTPDLStatEntryData> rtpdlStateData = new ArrayList<>();

  @SerializedName("rtpul_state_data")
  @Expose
  private List<VoiceCallPhoneRTPULStatEntryData> rtpulStateData = new ArrayList<>();

  /**
   * The element type comes from a different package than the other entry types.
   */
  @SerializedName("app_triggered_call_data")
  @Expose
  private List<VoiceCallAppTriggeredEntryData> appTriggeredCallData = new ArrayList<>();

  /**
   * Call setting entries for the call.
   */
  @SerializedName("call_setting_data")
  @Expose
  private List<VoiceCallSettingEntryData> callSettingData = new ArrayList<>();

  public VoiceCallIntentData() {}

  /**
   * Returns the stored list itself, so entries the caller adds end up in the serialized output.
   */
  public List<VoiceCallAppTriggeredEntryData> getAppTriggeredCallData() {
    return appTriggeredCallData;
  }

  public List<VoiceCallSettingEntryData> getCallSettingData() {
    return callSettingData;
  }

  public List<VoiceCallDetailedStateEntryData> getDetailedCallStateData() {
    return detailedCallStateData;
  }

  public List<VoiceCallImsSignallingMessageEntryData> getImsSignallingData() {
    return imsSignallingData;
  }

  public List<VoiceCallPhoneRTPDLStatEntryData> getRtpdlStateData() {
    return rtpdlStateData;
  }

  public List<VoiceCallPhoneRTPULStatEntryData> getRtpulStateData() {
    return rtpulStateData;
  }

  public List<VoiceCallUiStateEntryData> getUiCallStateData() {
    return uiCallStateData;
  }

  public List<VoiceCallRadioBearerHandoverStateEntryData> getVoiceRadioHandoverData() {
    return voiceRadioHandoverData;
  }

  /**
   * Replaces the list reference, so the old list is no longer serialized; passing null here drops
   * the key under default Gson settings.
   */
  public void setAppTriggeredCallData(List<VoiceCallAppTriggeredEntryData> appTriggeredCallData) {
    this.appTriggeredCallData = appTriggeredCallData;
  }

  public void setCallSettingData(List<VoiceCallSettingEntryData> callSettingData) {
    this.callSettingData = callSettingData;
  }

  public void setDetailedCallStateData(
      List<VoiceCallDetailedStateEntryData> detailedCallStateData) {
    this.detailedCallStateData = detailedCallStateData;
  }

  public void setImsSignallingData(
      List<VoiceCallImsSignallingMessageEntryData> imsSignallingData) {
    this.imsSignallingData = imsSignallingData;
  }

  public void setRtpdlStateData(List<VoiceCallPhoneRTPDLStatEntryData> rtpdlStateData) {
    this.rtpdlStateData = rtpdlStateData;
  }

  public void setRtpulStateData(List<VoiceCallPhoneRTPULStatEntryData> rtpulStateData) {
    this.rtpulStateData = rtpulStateData;
  }

  public void setUiCallStateData(List<VoiceCallUiStateEntryData> uiCallStateData) {
    this.uiCallStateData = uiCallStateData;
  }

  public void setVoiceRadioHandoverData(
      List<VoiceCallRadioBearerHandoverStateEntryData> voiceRadioHandoverData) {
    this.voiceRadioHandoverData = voiceRadioHandoverData;
  }
}
