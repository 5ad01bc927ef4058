/*
 * Records one signalling-message entry of a call: its call id, whether it was sent or received,
 * its first line, cseq, reason and SDP text, plus a VoiceCallCommonData snapshot as eventInfo.
 * Gson maps the seven fields to their keys, and message_SDP keeps upper case. The message texts
 * are stored as plain strings with no parsing. equals and hashCode compare all seven fields,
 * including the nested snapshot. MessageOrigin converts between the JSON text RECEIVED or SENT and
 * its constants.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class VoiceCallImsSignallingMessageEntryData {

    @SerializedName("message_call_id")
    @Expose
    public String messageCallId;
    @SerializedName("message_origin")
    @Expose
    public MessageOrigin messageOrigin;
    @SerializedName("message_line1")
    @Expose
    public String messageLine1;
    @SerializedName("message_cseq")
    @Expose
    public String messageCseq;
    @SerializedName("message_reason")
    @Expose
    public String messageReason;
    /**
     * The key keeps SDP in upper case, and Gson matches keys case-sensitively, so message_sdp in
     * JSON would not land here.
     */
    @SerializedName("message_SDP")
    @Expose
    public String messageSDP;
    @SerializedName("event_info")
    @Expose
    public VoiceCallCommonData eventInfo;

    public VoiceCallImsSignallingMessageEntryData() {
    }

    /**
     * The last four String arguments come one after another: line1, cseq, reason and SDP. The
     * compiler cannot catch them being swapped.
     */
    public VoiceCallImsSignallingMessageEntryData(String messageCallId, MessageOrigin messageOrigin, String messageLine1, String messageCseq, String messageReason, String messageSDP, VoiceCallCommonData eventInfo) {
        super();
        this.messageCallId = messageCallId;
        this.messageOrigin = messageOrigin;
        this.messageLine1 = messageLine1;
        this.messageCseq = messageCseq;
        this.messageReason = messageReason;
        this.messageSDP = messageSDP;
        this.eventInfo = eventInfo;
    }

    public String getMessageCallId() {
        return messageCallId;
    }

    public void setMessageCallId(String messageCallId) {
        this.messageCallId = messageCallId;
    }

    /**
     * Sets messageCallId and returns this, so new
     * VoiceCallImsSignallingMessageEntryData().withMessageCallId("a").withMessageOrigin(MessageOrigin.SENT)
     * fills an entry in one expression.
     */
    public VoiceCallImsSignallingMessageEntryData withMessageCallId(String messageCallId) {
        this.messageCallId = messageCallId;
        return this;
    }

    public MessageOrigin getMessageOrigin() {
        return messageOrigin;
    }

    public void setMessageOrigin(MessageOrigin messageOrigin) {
        this.messageOrigin = messageOrigin;
    }

    public VoiceCallImsSignallingMessageEntryData withMessageOrigin(MessageOrigin messageOrigin) {
        this.messageOrigin = messageOrigin;
        return this;
    }

    public String getMessageLine1() {
        return messageLine1;
    }

    public void setMessageLine1(String messageLine1) {
        this.messageLine1 = messageLine1;
    }

    public VoiceCallImsSignallingMessageEntryData withMessageLine1(String messageLine1) {
        this.messageLine1 = messageLine1;
        return this;
    }

    public String getMessageCseq() {
        return messageCseq;
    }

    public void setMessageCseq(String messageCseq) {
        this.messageCseq = messageCseq;
    }

    public VoiceCallImsSignallingMessageEntryData withMessageCseq(String messageCseq) {
        this.messageCseq = messageCseq;
        return this;
    }

    public String getMessageReason() {
        return messageReason;
    }

    public void setMessageReason(String messageReason) {
        this.messageReason = messageReason;
    }

    public VoiceCallImsSignallingMessageEntryData withMessageReason(String messageReason) {
        this.messageReason = messageReason;
        return this;
    }

    public String getMessageSDP() {
        return messageSDP;
    }

    public void setMessageSDP(String messageSDP) {
        this.messageSDP = messageSDP;
    }

    public VoiceCallImsSignallingMessageEntryData withMessageSDP(String messageSDP) {
        this.messageSDP = messageSDP;
        return this;
    }

    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
    }

    public VoiceCallImsSignallingMessageEntryData withEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the fields in the same order that equals compares them, including eventInfo's own
        // hash; a null field adds a fixed amount instead of failing.
        return new HashCodeBuilder()
                .append(messageCallId)
                .append(messageOrigin)
                .append(messageLine1)
                .append(messageCseq)
                .append(messageReason)
                .append(messageSDP)
                .append(eventInfo)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof and returns false.
        if ((other instanceof VoiceCallImsSignallingMessageEntryData) == false) {
            return false;
        }
        VoiceCallImsSignallingMessageEntryData rhs = ((VoiceCallImsSignallingMessageEntryData) other);
        // Strings are compared with String.equals, so a case or whitespace difference in, say,
        // messageLine1 makes two entries unequal. eventInfo is compared through
        // VoiceCallCommonData's equals.
        return new EqualsBuilder()
                .append(messageCallId, rhs.messageCallId)
                .append(messageOrigin, rhs.messageOrigin)
                .append(messageLine1, rhs.messageLine1)
                .append(messageCseq, rhs.messageCseq)
                .append(messageReason, rhs.messageReason)
                .append(messageSDP, rhs.messageSDP)
                .append(eventInfo, rhs.eventInfo)
                .isEquals();
    }

    /**
     * The enum has two constants whose names equal their values, so name() and toString give the
     * same text.
     */
    public enum MessageOrigin {

        @SerializedName("RECEIVED")
        RECEIVED("RECEIVED"),
        @SerializedName("SENT")
        SENT("SENT");
        public final String value;
        public final static Map<String, MessageOrigin> byValue = new HashMap<String, MessageOrigin>();

        static {
            // Fills the lookup once, when the class loads, with one entry for each constant.
            for (MessageOrigin origin: MessageOrigin.values()) {
                byValue.put(origin.value, origin);
            }
        }

        private MessageOrigin(String value) {
            this.value = value;
        }

        /**
         * fromValue("SENT") gives SENT. "sent" or null throws IllegalArgumentException with the
         * input as its message, whereas valueOf(null) would throw NullPointerException.
         */
        public static MessageOrigin fromValue(String value) {
            MessageOrigin origin = byValue.get(value);
            if (origin == null) {
                throw new IllegalArgumentException(value);
            }
            return origin;
        }

        @Override
        public String toString() {
            return value;
        }

    }

}
