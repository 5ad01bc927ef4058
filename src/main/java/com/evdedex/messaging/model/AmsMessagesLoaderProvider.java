package com.evdedex.messaging.model;

import com.evdedex.infra.database.DataBaseCommand;

import java.util.ArrayList;

/**
 * Source of stored messages, per-dialog user data and update notifications for a messages loader.
 */
public interface AmsMessagesLoaderProvider {

    /**
     * load messages of specific dialog
     *
     * @param sort         the sort order
     * @param targetId     the target id
     * @param count        the number of messages to load
     * @param fromRowID    the row id to load from
     * @param fromSequence the sequence to load from
     * @return the command loading the messages
     */
    DataBaseCommand<ArrayList<FullMessageRow>> loadMessages(final AmsMessages.MessagesSortedBy sort, final String targetId,
                                                            final int count, final long fromRowID, final long fromSequence);

    /**
     * Get the MyUserId
     *
     * @param dialogId - the id to fetch it by
     * @return - @String myUserId
     */
    String getMyUserId(String dialogId);

    /**
     * Fetch the MessagingUserProfile object
     *
     * @param dialogId - the id to fetch it by
     * @return - @MessagingUserProfile object
     */
    MessagingUserProfile loadMessagingUserProfile(String dialogId);

    /**
     * Add an update on new message listener
     *
     * @param listener the listener
     * @param sort     the sort order
     * @param targetId the target id
     */
    void addOnUpdateListener(AmsMessages.MessagesListener listener, AmsMessages.MessagesSortedBy sort, String targetId);

    /**
     * Remove the interface listener
     */
    void removeOnUpdateListener();

    /**
     * Check if there is a listener is currently registered
     *
     * @return - @boolean true if exists
     */
    boolean hasListener();

    /**
     * Quick Messages
     */
    QuickRepliesMessageHolder getQuickRepliesMessageHolder(String dialogId);

    /**
     * Scoped by dialog id, like the profile and quick-replies lookups.
     */
    void clearPusherUnreadBadgeCount(String dialogId);

    /**
     * Takes no dialog id, and removeOnUpdateListener takes no listener, so both act on whatever
     * state the implementation currently holds.
     */
    void removeQuaraRaMessage();

    /**
     * Reset the quick replies message holder
     */
    void resetQuickRepliesMessageHolder();


}
