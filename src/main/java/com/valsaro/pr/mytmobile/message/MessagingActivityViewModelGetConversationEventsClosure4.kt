/*
 * When invoked, collects the messagingNotification flow of the given MessagingEvents with a
 * MessagingNotificationCollector, so each notification reaches the view model; suspends until that
 * flow completes.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.conversation.MessagingEvents
import kotlinx.coroutines.CoroutineScope

internal class MessagingActivityViewModelGetConversationEventsClosure4(
    private val conversationEvents: MessagingEvents,
    private val model: MessagingActivityViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        conversationEvents.messagingNotification.collect(MessagingNotificationCollector(model))
    }
}
