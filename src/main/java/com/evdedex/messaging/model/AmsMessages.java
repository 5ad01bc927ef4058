package com.evdedex.messaging.model;

import android.os.Bundle;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.utils.LocalBroadcast;
import com.evdedex.messaging.offline.api.OfflineMessagesRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The messages of the conversations, kept as rows in time order. Reads and writes run on the data
 * thread (DataBaseCommand / the *OnDbThread methods).
 */
public class AmsMessages implements OfflineMessagesRepository {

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

    /**
     * The sent messages that wait for the server's answer, by request id (their event id): the
     * answer or the lost request takes its entry out.
     */
    public final Map<Integer, String> mMessageTimeoutQueue = new ConcurrentHashMap<>();

    /** The server took the message (eventId): it is SENT, with the sequence it got in its dialog. */
    public void updateOnMessageAck(String eventId, int serverSequence) {
        replaceMessages(eventId, null, MessagingChatMessage.MessageState.SENT, serverSequence);
    }

    /** Sets the state of every message of the dialog (e.g. ERROR when its conversation failed). */
    public void updateAllMessagesStateByDialogId(String dialogId, MessagingChatMessage.MessageState state) {
        replaceMessages(null, dialogId, state, null);
    }

    /** Rows of the event id, or of the dialog, get a copy of their message with the new state (and sequence). */
    private synchronized void replaceMessages(String eventId, String dialogId, MessagingChatMessage.MessageState state, Integer serverSequence) {
        for (int i = 0; i < rows.size(); i++) {
            FullMessageRow row = rows.get(i);
            MessagingChatMessage m = row.getMessagingChatMessage();
            if ((eventId != null && eventId.equals(m.getEventId())) || (dialogId != null && dialogId.equals(m.getDialogId()))) {
                rows.set(i, new FullMessageRow(row.getRowId(), new MessagingChatMessage(m.getOriginatorId(), m.getMessage(),
                        m.getTimeStamp(), m.getDialogId(), m.getEventId(), m.getMessageType(), state,
                        serverSequence == null ? m.getServerSequence() : serverSequence, m.getContentType(), m.getEncryptionVersion())));
            }
        }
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

    /** Broadcast when the messages of a dialog changed (its id in EXTRA_DIALOG_ID). */
    public static final String ACTION_MESSAGES_UPDATED = "messages_updated";
    public static final String EXTRA_DIALOG_ID = "dialog_id";
    /** The event id of the welcome message shown in the offline dialog. */
    public static final String OFFLINE_WELCOME_MESSAGE_EVENT_ID = "OFFLINE_WELCOME_MESSAGE";

    /** By brand: the event ids of offline messages sent and not yet answered by the server. */
    private final Map<String, Set<String>> pendingOfflineMessages = new HashMap<>();

    @Override
    public synchronized void updateOfflineMessagesDialogId(String actualDialogId) {
        for (int i = 0; i < rows.size(); i++) {
            FullMessageRow row = rows.get(i);
            MessagingChatMessage m = row.getMessagingChatMessage();
            if (AmsDialogs.OFFLINE_DIALOG_ID.equals(m.getDialogId())) {
                rows.set(i, new FullMessageRow(row.getRowId(), new MessagingChatMessage(m.getOriginatorId(), m.getMessage(),
                        m.getTimeStamp(), actualDialogId, m.getEventId(), m.getMessageType(), m.getMessageState(),
                        m.getServerSequence(), m.getContentType(), m.getEncryptionVersion())));
            }
        }
    }

    @Override
    public void triggerUpdateMessagesForDialogId(String dialogId) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_DIALOG_ID, dialogId);
        LocalBroadcast.sendBroadcast(ACTION_MESSAGES_UPDATED, extras);
    }

    /** The consumer's messages of the offline dialog, in time order, less those of eventIds. */
    @Override
    public synchronized List<FullMessageRow> loadOfflineMessagesExcept(String brandId, Set<String> eventIds) {
        List<FullMessageRow> result = new ArrayList<>();
        for (FullMessageRow row : loadMessagesOnDbThread(MessagesSortedBy.DialogId, AmsDialogs.OFFLINE_DIALOG_ID, -1, -1, -1)) {
            MessagingChatMessage m = row.getMessagingChatMessage();
            if (m.getMessageType() == MessagingChatMessage.MessageType.CONSUMER && !eventIds.contains(m.getEventId())) {
                result.add(row);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean isMessagePending(String brandId, String eventId) {
        return getPendingOfflineMessages(brandId).contains(eventId);
    }

    @Override
    public synchronized void setPendingOfflineMessages(String brandId, Set<String> eventIds) {
        pendingOfflineMessages.put(brandId, new HashSet<>(eventIds));
    }

    @Override
    public synchronized void removePendingOfflineMessages(String brandId) {
        pendingOfflineMessages.remove(brandId);
    }

    @Override
    public synchronized void removePendingOfflineMessage(String brandId, String eventId) {
        Set<String> pending = pendingOfflineMessages.get(brandId);
        if (pending != null) {
            pending.remove(eventId);
        }
    }

    @Override
    public synchronized boolean areOfflineMessagesExists(String brandId) {
        return !loadOfflineMessagesExcept(brandId, new HashSet<>()).isEmpty();
    }

    @Override
    public synchronized Set<String> getPendingOfflineMessages(String brandId) {
        Set<String> pending = pendingOfflineMessages.get(brandId);
        return pending == null ? new HashSet<>() : new HashSet<>(pending);
    }

    @Override
    public synchronized boolean isOfflineWelcomeMessageExists(String dialogId) {
        for (FullMessageRow row : rows) {
            MessagingChatMessage m = row.getMessagingChatMessage();
            if (OFFLINE_WELCOME_MESSAGE_EVENT_ID.equals(m.getEventId()) && dialogId != null && dialogId.equals(m.getDialogId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeOfflineWelcomeMessage() {
        removeMessage(OFFLINE_WELCOME_MESSAGE_EVENT_ID);
    }

    @Override
    public synchronized void removeMessage(String eventId) {
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (eventId.equals(rows.get(i).getMessagingChatMessage().getEventId())) {
                rows.remove(i);
            }
        }
    }
}
