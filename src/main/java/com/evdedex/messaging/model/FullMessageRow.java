/*
 * Pairs a message with the row id it is stored under. Both are fixed at construction, so
 * AmsMessages stores a changed message as a new row object that keeps the same id.
 */
package com.evdedex.messaging.model;

/**
 * A stored message row: its row id and the message.
 */
public class FullMessageRow {

    private final long rowId;
    private final MessagingChatMessage messagingChatMessage;

    public FullMessageRow(long rowId, MessagingChatMessage messagingChatMessage) {
        this.rowId = rowId;
        this.messagingChatMessage = messagingChatMessage;
    }

    public long getRowId() {
        return rowId;
    }

    public MessagingChatMessage getMessagingChatMessage() {
        return messagingChatMessage;
    }
}
