/*
 * Represents one message in a dialog. The constructor fills in the originator, text, timestamp,
 * dialog id and event id, and decrypts the text. Content type, server sequence, metadata and the
 * local id are set afterward through setters, and toString prints the main fields one per line.
 */
package com.evdedex.infra.model;

import com.evdedex.infra.controller.DBEncryptionHelper;
import com.evdedex.infra.utils.EncryptionVersion;

public class Message {

    public static final String EXTRA_MESSAGE_TEXT = "EXTRA_MESSAGE_TEXT";

    protected long mId; // this is the local assigned id of the message

    public String message;

    public String contentType = "text/plain";

    public String dialogId;

    public long timeStamp;

    /**
     * Stays -1 until setServerSequence is called.
     */
    public int serverSequence = -1;

    public String originatorId;

    public String eventId;

    public String metadata;

    public Message(String originatorId, String message, long timestamp, String dialogId, String eventId, EncryptionVersion encryptionVersion) {
        super();
        this.originatorId = originatorId;
        // The text passed in goes through DBEncryptionHelper.decrypt with the given version before
        // being kept, whereas setMessage stores its argument unchanged.
        this.message = DBEncryptionHelper.decrypt(encryptionVersion, message);
        this.timeStamp = timestamp;
        this.dialogId = dialogId;
        this.eventId = eventId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getEventId() {
        return eventId;
    }

    public long getLocalId() {
        return mId;
    }

    public String getMessage() {
        return message;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getOriginatorId() {
        return originatorId;
    }

    public int getServerSequence() {
        return serverSequence;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the same local id that getLocalId returns.
     */
    public void setMessageId(long localId) {
        this.mId = localId;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setServerSequence(int serverSequence) {
        this.serverSequence = serverSequence;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public String toString() {

        // Each %s takes the String.valueOf form of its argument, so null fields print as "null"
        // and the long and int values print as decimal numbers.
        return String.format("Message %s\nDialog id %s\nTimeStamp %s\nEventId %s\nServerSequence %s\nOriginatorId %s",
                message, dialogId, timeStamp, eventId, serverSequence, originatorId);
    }

}
