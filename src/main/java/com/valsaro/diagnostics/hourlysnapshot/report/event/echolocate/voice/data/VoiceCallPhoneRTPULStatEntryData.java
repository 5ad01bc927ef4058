/*
 * Gson model for one set of uplink RTP statistics in a voice call: delay, jitter, loss rate and
 * measured period as nullable Doubles, plus the shared event info. It matches the downlink class
 * field for field, so an entry counts as uplink only because it is placed in rtpulStateData rather
 * than rtpdlStateData.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallCommonData;

public class VoiceCallPhoneRTPULStatEntryData {

  /**
   * A boxed Double, so a missing measurement stays null instead of becoming zero.
   */
  @SerializedName("delay")
  @Expose
  private Double delay;

  @SerializedName("event_info")
  @Expose
  private VoiceCallCommonData eventInfo;

  @SerializedName("jitter")
  @Expose
  private Double jitter;

  @SerializedName("loss_rate")
  @Expose
  private Double lossRate;

  /**
   * Written under "measured_period" and stored as given; this class fixes no unit for it.
   */
  @SerializedName("measured_period")
  @Expose
  private Double measuredPeriod;

  public VoiceCallPhoneRTPULStatEntryData() {}

  public Double getDelay() {
    return delay;
  }

  public VoiceCallCommonData getEventInfo() {
    return eventInfo;
  }

  public Double getJitter() {
    return jitter;
  }

  public Double getLossRate() {
    return lossRate;
  }

  public Double getMeasuredPeriod() {
    return measuredPeriod;
  }

  public void setDelay(Double delay) {
    this.delay = delay;
  }

  public void setEventInfo(VoiceCallCommonData eventInfo) {
    this.eventInfo = eventInfo;
  }

  public void setJitter(Double jitter) {
    this.jitter = jitter;
  }

  public void setLossRate(Double lossRate) {
    this.lossRate = lossRate;
  }

  public void setMeasuredPeriod(Double measuredPeriod) {
    this.measuredPeriod = measuredPeriod;
  }
}
