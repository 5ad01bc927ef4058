package com.evdedex.messaging.offline.api

import com.evdedex.infra.ICallback
import com.evdedex.infra.model.LPWelcomeMessage
import com.evdedex.messaging.model.FullMessageRow

internal interface OfflineMessagesController {

    /**
     * @return <code>true</code> if offline mode is enabled
     */
    val isOfflineModeEnabled: Boolean

    /**
     * Indicate whether sdk is keeping open stream or not.
     */
    var isSubscribedToActiveDialog: Boolean

    /**
     * Brand id of current account
     */
    val currentBrandId: String

    /**
     * Exposed as a plain Int, so valid values are defined only by the implementing class.
     */
    val offlineModePCSBehavior: Int

    /**
     * @return <code>true</code> if the offline welcome message should be displayed
     */
    val isOfflineWelcomeMessageEnabled: Boolean

    /**
     * Indicate whether the current account is getting all the most recent messages after CCR/subscribe to active dialog
     */
    var isFullySynced: Boolean

    /**
     * Shows the offline welcome message
     * @param brandId
     * @param dialogId
     * @param welcomeMessage
     */
    fun showOfflineWelcomeMessage(brandId: String, dialogId: String, welcomeMessage: LPWelcomeMessage)

    /**
     * Sends offline message.
     */
    fun sendOfflineMessage(message: FullMessageRow)

    /**
     * Sends new conversation request
     *
     * @param requestId request id of the new conversation request.
     */
    fun sendNewConversationRequest(requestId: Long)

    /**
     * Attempts to resolve current active dialog if exists.
     */
    fun resolveActiveDialog(dialogId: String, callback: ICallback<Int, Exception>?)
}
