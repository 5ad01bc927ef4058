/*
 * Voice intent row for one IMS signalling message, with its call id, CSeq, first line, origin,
 * reason and SDP as text. Three setters cut their input to a fixed length before storing it. The
 * other three store the value as given.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;

/**
 * Summarized information for an IMS signalling message.
 */
public class VoiceCallImsSignallingMessage extends BaseVoiceIntent {

    /**
     * Lengths are counted in UTF-16 chars, as String.length and substring count them.
     */
    private static final int MAX_MESSAGE_CALL_ID_LENGTH = 128;
    private static final int MAX_MESSAGE_LINE_1_LENGTH = 128;
    private static final int MAX_MESSAGE_REASON_LENGTH = 64;

    @DatabaseField
    private String messageCallId;
    @DatabaseField
    private String messageCseq;
    @DatabaseField
    private String messageLine1;
    @DatabaseField
    private String messageOrigin;

    @DatabaseField
    private String messageReason;

    @DatabaseField
    private String messageSdp;

    public VoiceCallImsSignallingMessage() {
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

    public String getMessageOrigin() {
        return messageOrigin;
    }

    public String getMessageReason() {
        return messageReason;
    }

    public String getMessageSdp() {
        return messageSdp;
    }

    // WARNING: setter's input string length is limited to MAX_MESSAGE_CALL_ID_LENGTH
    public void setMessageCallId(String messageCallId) {
        // Keeps the first 128 chars. For example, a 200-char id becomes 128 chars, a 50-char id is
        // unchanged and null stays null.
        this.messageCallId = messageCallId != null ? messageCallId.substring(0, Math.min(messageCallId.length(), MAX_MESSAGE_CALL_ID_LENGTH)) : messageCallId;
    }

    /**
     * Stored without any length limit.
     */
    public void setMessageCseq(String messageCseq) {
        this.messageCseq = messageCseq;
    }

    // WARNING: setter's input string length is limited to MAX_MESSAGE_LINE_1_LENGTH
    public void setMessageLine1(String messageLine1) {
        // Same rule as the call id, with a limit of 128: a 150-char line keeps its first 128
        // chars.
        this.messageLine1 = messageLine1 != null ? messageLine1.substring(0, Math.min(messageLine1.length(), MAX_MESSAGE_LINE_1_LENGTH)) : messageLine1;
    }

    public void setMessageOrigin(String messageOrigin) {
        this.messageOrigin = messageOrigin;
    }

    // WARNING: setter's input string length is limited to MAX_MESSAGE_REASON_LENGTH
    public void setMessageReason(String messageReason) {
        // Limit is 64 here: a 70-char reason keeps its first 64 chars, while an empty string stays
        // empty.
        this.messageReason = messageReason != null ? messageReason.substring(0, Math.min(messageReason.length(), MAX_MESSAGE_REASON_LENGTH)) : messageReason;
    }

    /**
     * Stored without any length limit.
     */
    public void setMessageSdp(String messageSdp) {
        this.messageSdp = messageSdp;
    }

    public VoiceCallImsSignallingMessage(long timestamp) {
        super(timestamp);
    }
}
