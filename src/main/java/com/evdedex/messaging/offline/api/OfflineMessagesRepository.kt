package com.evdedex.messaging.offline.api

import androidx.annotation.WorkerThread
import com.evdedex.messaging.model.FullMessageRow

/**
 * A repository for offline messages
 */
interface OfflineMessagesRepository {

    /**
     * Updates messages that contain the offline dialog id with actual dialog id.
     *
     */
    @WorkerThread
    fun updateOfflineMessagesDialogId(actualDialogId: String)

    /**
     * Triggers an update of the messages of the given dialog id.
     */
    @WorkerThread
    fun triggerUpdateMessagesForDialogId(dialogId: String)

    /**
     * Loads unsent offline messages on a particular dialog except those who are pending sending.
     * @param brandId Brand id for search.
     * @param eventIds Events that already being sent.
     * @return List of [FullMessageRow] objects matching search.
     */
    @WorkerThread
    fun loadOfflineMessagesExcept(
            brandId: String,
            eventIds: Set<String>): List<FullMessageRow>

    /**
     * Check whether message row is registered to be send in the offline flow or not.
     */
    @WorkerThread
    fun isMessagePending(brandId: String, eventId: String): Boolean

    /**
     * Set a message to pending state for offline sending.
     */
    @WorkerThread
    fun setPendingOfflineMessages(brandId: String, eventIds: Set<String>)

    /**
     * Remove all pending offline messages for the brand id.
     */
    @WorkerThread
    fun removePendingOfflineMessages(brandId: String)

    /**
     * Remove pending/pushed offline message from being pending (aborted sending).
     */
    @WorkerThread
    fun removePendingOfflineMessage(brandId: String, eventId: String)

    /**
     * Checks if there are valid offline (fake) message rows existing for sending
     */
    @WorkerThread
    fun areOfflineMessagesExists(brandId: String): Boolean

    /**
     * Returns the event ids of the pending offline messages.
     */
    @WorkerThread
    fun getPendingOfflineMessages(brandId: String): Set<String>

    /**
     * Checks if offline welcome message exists.
     * @param dialogId The dialog id to check
     * @return true if offline welcome message exists, otherwise false.
     */
    @WorkerThread
    fun isOfflineWelcomeMessageExists(dialogId: String): Boolean

    /**
     * Takes no dialog id, while the existence check above is asked per dialog.
     */
    @WorkerThread
    fun removeOfflineWelcomeMessage()

    /**
     * Keyed by event id alone, unlike the pending-message calls, which are scoped by brand id.
     */
    @WorkerThread
    fun removeMessage(eventId: String)
}
