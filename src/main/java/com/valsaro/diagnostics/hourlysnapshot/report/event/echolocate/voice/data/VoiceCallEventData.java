/*
 * Top-level Gson payload for a voice call event. It extends the shared base event data with call
 * identifiers, device details and the nested intent lists. Every field is marked @Expose, so it is
 * written even when Gson is set to serialize only exposed fields; under Gson's default settings,
 * fields left null are left out.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

/** Provides high-level structure of data for the voice call event. */
public class VoiceCallEventData extends BaseEventData {

  @SerializedName("call_id")
  @Expose
  private String callId;

  @SerializedName("call_number")
  @Expose
  private String callNumber;

  /**
   * Both the JSON key and the field name are capitalized, unlike the other fields; the value is a
   * Double.
   */
  @SerializedName("DiscardedIntents")
  @Expose
  private Double DiscardedIntents;

  /**
   * Nested object holding the per-category entry lists.
   */
  @SerializedName("intents")
  @Expose
  private VoiceCallIntentData intents;

  /**
   * A single string under the JSON key "MCC_MNC".
   */
  @SerializedName("MCC_MNC")
  @Expose
  private String MCCMNC;

  @SerializedName("make")
  @Expose
  private String make;

  @SerializedName("model")
  @Expose
  private String model;

  @SerializedName("software_version")
  @Expose
  private String softwareVersion;

  public VoiceCallEventData() {}

  public String getCallId() {
    return callId;
  }

  public String getCallNumber() {
    return callNumber;
  }

  public Double getDiscardedIntents() {
    return DiscardedIntents;
  }

  public VoiceCallIntentData getIntents() {
    return intents;
  }

  public String getMCCMNC() {
    return MCCMNC;
  }

  public String getMake() {
    return make;
  }

  public String getModel() {
    return model;
  }

  public String getSoftwareVersion() {
    return softwareVersion;
  }

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public void setCallNumber(String callNumber) {
    this.callNumber = callNumber;
  }

  /**
   * Assigns without "this." because the parameter differs from the field only by its lower-case
   * first letter.
   */
  public void setDiscardedIntents(Double discardedIntents) {
    DiscardedIntents = discardedIntents;
  }

  public void setIntents(VoiceCallIntentData intents) {
    this.intents = intents;
  }

  public void setMCCMNC(String MCCMNC) {
    this.MCCMNC = MCCMNC;
  }

  public void setMake(String make) {
    this.make = make;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setSoftwareVersion(String softwareVersion) {
    this.softwareVersion = softwareVersion;
  }
}
