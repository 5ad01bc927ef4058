/*
 * Handles messages written while offline. It decides when to request a new conversation. Once a
 * real dialog is active, it moves the stored offline messages onto that dialog, may add a welcome
 * message, and sends, drops or holds the messages depending on the dialog type and the PCS
 * behavior setting. A pending set of event ids, kept in the repository, records which messages
 * were already handed to the controller, so later passes skip them. After messages are sent or
 * dropped, the placeholder offline dialog and conversation are cleared by target id.
 */
package com.evdedex.messaging.offline

import android.util.Log
import com.evdedex.api.response.types.DialogType
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.database.DataBaseExecutor
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.FullMessageRow
import com.evdedex.messaging.offline.api.OfflineConversationRepository
import com.evdedex.messaging.offline.api.OfflineDialogRepository
import com.evdedex.messaging.offline.api.OfflineMessagesController
import com.evdedex.messaging.offline.api.OfflineMessagesRepository
import com.evdedex.messaging.wm.WelcomeMessageManager

/**
 * Delegates OfflineMessagesController to the injected controller, so unqualified members such as
 * currentBrandId and offlineModePCSBehavior resolve to that controller.
 */
internal class OfflineMessagingManager(
    private val offlineMessagesController: OfflineMessagesController,
    private val offlineConversationRepository: OfflineConversationRepository,
    private val offlineDialogRepository: OfflineDialogRepository,
    private val offlineMessagesRepository: OfflineMessagesRepository,
    private val welcomeMessageManager: WelcomeMessageManager,
) : OfflineMessagesController by offlineMessagesController {

    companion object {
        private const val LOG_TAG = "OfflineManager"
        /**
         * A cached dialog with this id or TEMP_DIALOG_ID is a placeholder, and
         * createNewConversationIfNeeded does not count it as a real active dialog.
         */
        private const val OFFLINE_DIALOG_ID = "OFFLINE_DIALOG"
        private const val TEMP_DIALOG_ID = "TEMP_DIALOG"
    }

    /**
     * True if the PCS dialog behavior asks for a new conversation after PCS.
     */
    val shouldCreateConversationAfterPCS: Boolean
        /**
         * JvmName lets Java callers use shouldCreateConversationAfterPCS() instead of a
         * get-prefixed name. The value 2 matches the branch in handlePcsDialog that resolves the
         * PCS dialog.
         */
        @JvmName("shouldCreateConversationAfterPCS")
        get() = offlineModePCSBehavior == 2

    /**
     * True if the PCS dialog behavior asks for PCS options to be shown.
     */
    val shouldShowPCSOptions: Boolean
        /**
         * The value 1 matches the branch in handlePcsDialog that drops the offline messages.
         */
        @JvmName("shouldShowPCSOptions")
        get() = offlineModePCSBehavior == 1

    /**
     * Get a [DataBaseCommand] object to get an existing offline dialog entity, or create if one doesn't exist.
     *
     * @param requestId request id
     */
    @JvmOverloads
    fun getOrCreateOfflineDialog(requestId: Long = 0): DataBaseCommand<Dialog> {
        // The lambda runs only when the command is executed, not when this method returns.
        return DataBaseCommand(DataBaseCommand.QueryCommand<Dialog> {
            // The target id is the current brand id, so brandId and targetId always hold the same
            // value here.
            val targetId = offlineMessagesController.currentBrandId
            val brandId = offlineMessagesController.currentBrandId
            // The conversation is fetched or created first because the dialog needs its
            // conversationId. The requestId is passed to both calls and defaults to 0.
            val conversation = offlineConversationRepository.getOrCreateOfflineConversation(brandId, targetId, requestId)
            offlineDialogRepository.getOrCreateOfflineDialog(brandId, targetId, conversation.conversationId, requestId)
        })
    }

    /**
     * Get a [DataBaseCommand] object to clear pending offline messages from database.
     */
    fun clearPendingOfflineMessages(): DataBaseCommand<Void> {
        return DataBaseCommand(DataBaseCommand.QueryCommand<Void> {
            Log.d(LOG_TAG, "Started removing pending offline messages")
            // Any Throwable is caught and only logged, so the command yields null whether or not
            // the removal succeeded.
            try {
                offlineMessagesRepository.removePendingOfflineMessages(brandId = currentBrandId)
                Log.d(LOG_TAG, "Pending offline messages successfully deleted")
            } catch (e: Throwable) {
                Log.d(LOG_TAG, "Error occurred while clearing pending offline messages.")
            }
            return@QueryCommand null
        })
    }

    /**
     * Create new conversation request if it's needed.
     */
    fun createNewConversationIfNeeded() {
        DataBaseExecutor.execute {
            // Each skip reason becomes a log string that is written at the end. The branch that
            // finds no skip reason returns early and does its own logging.
            val logMessage = if (offlineMessagesController.isOfflineModeEnabled.not()) {
                "Offline mode is disabled. Skipping sending offline messages."
            } else {
                val brandId = offlineMessagesController.currentBrandId
                if (brandId.isEmpty()) {
                    "Brand id is empty. Skipping sending offline messages."
                } else if (offlineMessagesRepository.areOfflineMessagesExists(brandId).not()) {
                    "No offline messages found. Skipping creation of new conversation."
                } else {
                    // The cached dialog is used only if its id is not a placeholder id and it is
                    // still open. Otherwise the repository is queried. Example: a cached dialog
                    // with id TEMP_DIALOG fails the takeIf, so queryRealActiveDialog(brandId)
                    // decides.
                    val activeDialog = offlineDialogRepository.getCachedActiveDialog()?.let { dialog ->
                        dialog.takeIf { it.dialogId != OFFLINE_DIALOG_ID }?.takeIf { it.dialogId != TEMP_DIALOG_ID }?.takeIf { it.isClosed.not() }
                            ?: offlineDialogRepository.queryRealActiveDialog(brandId)
                    } ?: offlineDialogRepository.queryRealActiveDialog(brandId)
                    // When a real open dialog already exists, no conversation request is sent from
                    // here.
                    if (activeDialog == null) {
                        // Runs synchronously so the offline conversation and dialog rows exist
                        // before the request goes out. The result is only logged.
                        val offlineDialog = getOrCreateOfflineDialog().executeSynchronously()
                        LPLog.d(LOG_TAG, "Sending new conversation request for offline dialog: $offlineDialog")
                        offlineMessagesController.sendNewConversationRequest(0L)
                    }
                    return@execute
                }
            }
            LPLog.d(LOG_TAG, logMessage)
        }
    }

    /**
     * Clear offline dialog and offline conversation.
     *
     * @param offlineDialogTargetId offline dialog's targetId field
     */
    private fun clearOfflineDialogAndConversation(offlineDialogTargetId: String) {
        // Both clears use the same target id, which is the brand id when the placeholders were
        // created by getOrCreateOfflineDialog.
        LPLog.d(LOG_TAG, "Clear offline dialog and conversation")
        offlineDialogRepository.clearOfflineDialog(offlineDialogTargetId)
        offlineConversationRepository.clearOfflineConversation(offlineDialogTargetId)
    }

    private fun loadMessagesToSend(brandId: String, dialogId: String): List<FullMessageRow> {
        // Stored offline messages are reassigned to the real dialog id first. The load then
        // returns only those whose event ids are not yet in the pending set.
        offlineMessagesRepository.updateOfflineMessagesDialogId(actualDialogId = dialogId)
        return offlineMessagesRepository.loadOfflineMessagesExcept(brandId, offlineMessagesRepository.getPendingOfflineMessages(brandId))
    }
    
    private fun sendOfflineMessages(dialog: Dialog, messages: List<FullMessageRow>) {
        // This mutable copy grows while messages are sent. Because the sequence is lazy, each
        // filter check sees ids added earlier. Example: ids a, b, a with an empty set sends a and
        // b, then filters out the second a.
        val pendingOfflineMessages = offlineMessagesRepository.getPendingOfflineMessages(brandId = currentBrandId).toMutableSet()
        messages.asSequence()
            .filterNot { pendingOfflineMessages.contains(it.messagingChatMessage.eventId) }
            .forEach { message ->
                with(message.messagingChatMessage) {
                    LPLog.d(LOG_TAG, "Sending offline message: ${LPLog.mask(this)}")
                    pendingOfflineMessages.add(eventId)
                }
                offlineMessagesController.sendOfflineMessage(message)
            }
        // Saves the full set, including earlier entries, before the placeholders are cleared.
        offlineMessagesRepository.setPendingOfflineMessages(brandId = dialog.brandId, eventIds = pendingOfflineMessages)
        clearOfflineDialogAndConversation(offlineDialogTargetId = dialog.targetId)
    }
    
    private fun showWelcomeMessageIfNeeded(brandId: String, dialogId: String) {
        // Nothing is shown if the feature is off or a welcome message is already stored for this
        // dialog.
        val logText = if (offlineMessagesController.isOfflineWelcomeMessageEnabled.not()) {
            "Offline welcome message is disabled."
        } else if (offlineMessagesRepository.isOfflineWelcomeMessageExists(dialogId)) {
            "Offline welcome message was already added to database."
        } else {
            val welcomeMessage = welcomeMessageManager.getWelcomeMessage(brandId)
            with(offlineConversationRepository) {
                when {
                    welcomeMessage.messageFrequency == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION -> "Welcome message is set for every conversation. Processing..."
                    // If the frequency is not every conversation, the message is shown only when
                    // there are fewer than 2 real conversations, that is 0 or 1.
                    queryRealConversationsCount() < 2 -> "Welcome message frequency is set to first conversation. Processing..."
                    else -> {
                        LPLog.d(LOG_TAG, "Welcome message should not be shown for this flow.")
                        // Returns from the whole function, so neither the branch log nor the
                        // welcome message happens.
                        return
                    }
                }
            }.also {
                LPLog.d(LOG_TAG, it)
                offlineMessagesController.showOfflineWelcomeMessage(brandId, dialogId, welcomeMessage)
            }
            // Skips the final log, since the message was already logged inside also.
            return
        }
        LPLog.d(LOG_TAG, logText)
    }

    /**
     * Remove pending offline message
     *
     * @param brandId brand id
     * @param eventId message event id
     */
    fun removePendingOfflineMessage(brandId: String, eventId: String) {
        offlineMessagesRepository.removePendingOfflineMessage(brandId, eventId)
    }

    /**
     * Process offline messages for [activeDialog].
     *
     * @param activeDialog active [Dialog]
     */
    fun processOfflineMessages(activeDialog: Dialog) {
        DataBaseExecutor.execute {
            // Even with no offline messages, the placeholder dialog and conversation are still
            // cleared.
            if (!offlineMessagesRepository.areOfflineMessagesExists(activeDialog.brandId)) {
                LPLog.d(LOG_TAG, "No offline messages found. Skipping offline messages processing.")
                clearOfflineDialogAndConversation(activeDialog.targetId)
                return@execute
            }
            when (activeDialog.dialogType) {
                DialogType.POST_SURVEY -> handlePcsDialog(activeDialog)
                else -> {
                    // A welcome message is considered only when the dialog's last server sequence
                    // is zero or negative, before the messages are sent.
                    if (activeDialog.lastServerSequence <= 0) {
                        showWelcomeMessageIfNeeded(activeDialog.brandId, activeDialog.dialogId)
                    }
                    sendOfflineMessages(activeDialog, loadMessagesToSend(activeDialog.brandId, activeDialog.dialogId))
                }
            }
        }
    }

    private fun handlePcsDialog(dialog: Dialog) {
        LPLog.d(LOG_TAG, "Handling active PCS dialog.")
        // The offline welcome message is removed whatever the PCS behavior is.
        offlineMessagesRepository.removeOfflineWelcomeMessage()
        val pcsBehavior = offlineMessagesController.offlineModePCSBehavior
        when (pcsBehavior) {
            // 1: drop the offline messages instead of sending them
            1 -> {
                // Loading also reassigns the dialog id, so the removed rows are the ones now tied
                // to this dialog.
                val messages = loadMessagesToSend(dialog.brandId, dialog.dialogId)
                messages.forEach { offlineMessagesRepository.removeMessage(it.messagingChatMessage.eventId) }
                // Signals an update for the dialog after the rows are deleted.
                offlineMessagesRepository.triggerUpdateMessagesForDialogId(dialogId = dialog.dialogId)
                clearOfflineDialogAndConversation(dialog.targetId)
                return
            }
            // 2: resolve the PCS dialog so a new conversation gets created
            2 -> {
                // Resolves the PCS dialog with a null second argument. The offline messages and
                // placeholders are left in place.
                offlineMessagesController.resolveActiveDialog(dialog.dialogId, null)
                return
            }
            // 0: send the offline messages as is
            0 -> {}
            else -> LPLog.d(LOG_TAG, "Unsupported PCS dialog behavior value: $pcsBehavior. Sending messages as is")
        }
        // Reached for behavior 0 and for any unsupported value.
        sendOfflineMessages(dialog, loadMessagesToSend(dialog.brandId, dialog.dialogId))
    }
}
