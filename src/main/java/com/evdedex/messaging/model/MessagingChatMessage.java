/*
 * Holds one chat message: its sender, text, timestamp, dialog and event ids, type, delivery state,
 * server sequence, content type and encryption version. The class has no setters, so a new state
 * or sequence means building a new object with the full constructor, as AmsMessages does when it
 * replaces a row's message.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.utils.EncryptionVersion;

/**
 * One message of a dialog: who sent it, its text, when, its event id, kind and delivery state.
 */
public class MessagingChatMessage {

    public enum MessageType {
        CONSUMER,
        AGENT,
        SYSTEM,
        CONTROLLER_SYSTEM,
        QUARARA
    }

    /**
     * AmsMessages sets SENT when the server acknowledges a message, and it can also set one state
     * for every message of a dialog.
     */
    public enum MessageState {
        PENDING,
        SENT,
        RECEIVED,
        READ,
        ERROR
    }

    private final String originatorId;
    private final String message;
    private final long timeStamp;
    private final String dialogId;
    private final String eventId;
    private final MessageType messageType;
    private MessageState messageState;
    /**
     * This is -1 when the object is built with the short constructor; otherwise it is whatever the
     * caller passes.
     */
    private final int serverSequence;
    private final String contentType;
    private final EncryptionVersion encryptionVersion;

    public MessagingChatMessage(String originatorId, String message, long timeStamp, String dialogId, String eventId,
                                MessageType messageType, MessageState messageState, EncryptionVersion encryptionVersion) {
        // Fills in -1 as the server sequence and "text/plain" as the content type.
        // updateOnMessageAck in AmsMessages later copies the message with the sequence the server
        // gave.
        this(originatorId, message, timeStamp, dialogId, eventId, messageType, messageState, -1, "text/plain",
                encryptionVersion);
    }

    public MessagingChatMessage(String originatorId, String message, long timeStamp, String dialogId, String eventId,
                                MessageType messageType, MessageState messageState, int serverSequence,
                                String contentType, EncryptionVersion encryptionVersion) {
        this.originatorId = originatorId;
        this.message = message;
        this.timeStamp = timeStamp;
        this.dialogId = dialogId;
        this.eventId = eventId;
        this.messageType = messageType;
        this.messageState = messageState;
        this.serverSequence = serverSequence;
        this.contentType = contentType;
        this.encryptionVersion = encryptionVersion;
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public String getMessage() {
        return message;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getEventId() {
        return eventId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public MessageState getMessageState() {
        return messageState;
    }

    public int getServerSequence() {
        return serverSequence;
    }

    public String getContentType() {
        return contentType;
    }

    public EncryptionVersion getEncryptionVersion() {
        return encryptionVersion;
    }
}
