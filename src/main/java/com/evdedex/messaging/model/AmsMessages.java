package com.evdedex.messaging.model;

import android.os.Bundle;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.utils.LocalBroadcast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages of the conversations, kept as rows in time order. Reads and writes run on the data
 * thread (DataBaseCommand / the *OnDbThread methods).
 */
public class AmsMessages {

    public enum MessagesSortedBy {
        DialogId
    }

    private final List<FullMessageRow> rows = new ArrayList<>();
    private long nextRowId = 1;

    /**
     * The messages of one dialog in time order, only those newer than newerThanTimeStamp and older
     * than olderThanTimeStamp (-1: no bound), at most limit of the newest (-1: all). Call it on the
     * data thread.
     */
    public synchronized ArrayList<FullMessageRow> loadMessagesOnDbThread(MessagesSortedBy sortedBy, String id, int limit,
                                                                         long olderThanTimeStamp, long newerThanTimeStamp) {
        ArrayList<FullMessageRow> result = new ArrayList<>();
        for (FullMessageRow row : rows) {
            MessagingChatMessage message = row.getMessagingChatMessage();
            if (id == null || !id.equals(message.getDialogId())) {
                continue;
            }
            if (olderThanTimeStamp != -1 && message.getTimeStamp() >= olderThanTimeStamp) {
                continue;
            }
            if (newerThanTimeStamp != -1 && message.getTimeStamp() <= newerThanTimeStamp) {
                continue;
            }
            result.add(row);
        }
        Collections.sort(result, Comparator.comparingLong(row -> row.getMessagingChatMessage().getTimeStamp()));
        if (limit >= 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(result.size() - limit, result.size()));
        }
        return result;
    }

    /**
     * Stores a message and gives its row id. updateDialog tells whether the message counts for its
     * dialog (the conversation screen shows it); a message that doesn't is still stored.
     */
    public DataBaseCommand<Long> addMessage(final MessagingChatMessage message, final boolean updateDialog) {
        return new DataBaseCommand<>(() -> insertMessage(message));
    }

    private synchronized Long insertMessage(MessagingChatMessage message) {
        long rowId = nextRowId++;
        rows.add(new FullMessageRow(rowId, message));
        return rowId;
    }

    /** Whether an automatic (controller system) message of this dialog and time is stored. */
    public DataBaseCommand<Boolean> transcendentMessagesExists(final String dialogId, final long timeStamp) {
        return new DataBaseCommand<>(() -> hasControllerMessage(dialogId, timeStamp));
    }

    private synchronized Boolean hasControllerMessage(String dialogId, long timeStamp) {
        for (FullMessageRow row : rows) {
            MessagingChatMessage message = row.getMessagingChatMessage();
            if (message.getMessageType() == MessagingChatMessage.MessageType.CONTROLLER_SYSTEM
                    && message.getTimeStamp() == timeStamp && dialogId != null && dialogId.equals(message.getDialogId())) {
                return true;
            }
        }
        return false;
    }

    /** Broadcast when the file of a message changed (its row id in EXTRA_MESSAGE_ROW_ID). */
    public static final String ACTION_MESSAGE_FILE_CHANGED = "message_file_changed";
    public static final String EXTRA_MESSAGE_ROW_ID = "message_row_id";

    /** Tells the conversation screen that the file of the message row changed (-1: none found). */
    public void updateMessageFileChanged(long messageRowId) {
        if (messageRowId < 0) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putLong(EXTRA_MESSAGE_ROW_ID, messageRowId);
        LocalBroadcast.sendBroadcast(ACTION_MESSAGE_FILE_CHANGED, extras);
    }
}
