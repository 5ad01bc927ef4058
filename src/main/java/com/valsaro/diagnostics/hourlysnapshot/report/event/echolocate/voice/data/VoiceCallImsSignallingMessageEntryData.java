/*
 * Gson model for one IMS signalling message seen during a voice call. It holds the event info, the
 * message's call id, CSeq, first line, reason and SDP body as text, and whether the message was
 * sent or received. MessageOrigin follows the same pattern as CallState: each constant carries its
 * own name as its wire value, and fromValue maps text back through a static table.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate.voice.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.diagnostics.echolocate.voice.data.VoiceCallCommonData;

import java.util.HashMap;
import java.util.Map;

public class VoiceCallImsSignallingMessageEntryData {

  @SerializedName("event_info")
  @Expose
  private VoiceCallCommonData eventInfo;

  @SerializedName("message_call_id")
  @Expose
  private String messageCallId;

  @SerializedName("message_cseq")
  @Expose
  private String messageCseq;

  /**
   * Stored as one string; no parsing is done on it here.
   */
  @SerializedName("message_line1")
  @Expose
  private String messageLine1;

  @SerializedName("message_origin")
  @Expose
  private MessageOrigin messageOrigin;

  @SerializedName("message_reason")
  @Expose
  private String messageReason;

  /**
   * This JSON key keeps the upper-case "SDP", unlike the other snake_case keys.
   */
  @SerializedName("message_SDP")
  @Expose
  private String messageSDP;

  public VoiceCallImsSignallingMessageEntryData() {}

  public VoiceCallCommonData getEventInfo() {
    return eventInfo;
  }

  public String getMessageCallId() {
    return messageCallId;
  }

  public String getMessageCseq() {
    return messageCseq;
  }

  public String getMessageLine1() {
    return messageLine1;
  }

  public MessageOrigin getMessageOrigin() {
    return messageOrigin;
  }

  public String getMessageReason() {
    return messageReason;
  }

  public String getMessageSDP() {
    return messageSDP;
  }

  public void setEventInfo(VoiceCallCommonData eventInfo) {
    this.eventInfo = eventInfo;
  }

  public void setMessageCallId(String messageCallId) {
    this.messageCallId = messageCallId;
  }

  public void setMessageCseq(String messageCseq) {
    this.messageCseq = messageCseq;
  }

  public void setMessageLine1(String messageLine1) {
    this.messageLine1 = messageLine1;
  }

  public void setMessageOrigin(MessageOrigin messageOrigin) {
    this.messageOrigin = messageOrigin;
  }

  public void setMessageReason(String messageReason) {
    this.messageReason = messageReason;
  }

  public void setMessageSDP(String messageSDP) {
    this.messageSDP = messageSDP;
  }

  public enum MessageOrigin {
    @SerializedName("RECEIVED")
    RECEIVED("RECEIVED"),

    @SerializedName("SENT")
    SENT("SENT");

    private final String value;
    /**
     * Built once by the static block below and holds two entries.
     */
    private static Map<String, MessageOrigin> constants = new HashMap<String, MessageOrigin>();

    static {
      for (MessageOrigin c : values()) {
        constants.put(c.value, c);
      }
    }

    private MessageOrigin(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return this.value;
    }

    /**
     * The lookup is exact and case-sensitive: "SENT" returns SENT, while any other text, including
     * null, throws IllegalArgumentException with the input as its message.
     */
    public static MessageOrigin fromValue(String value) {
      MessageOrigin constant = constants.get(value);
      if (constant == null) {
        throw new IllegalArgumentException(value);
      } else {
        return constant;
      }
    }
  }
}
