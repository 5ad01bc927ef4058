/*
 * When invoked, collects the conversationWantsToOpenUri flow of the given MessagingEvents with a
 * ConversationWantsToOpenCollector, so each emitted string reaches the view model; suspends until
 * that flow completes.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.conversation.MessagingEvents
import kotlinx.coroutines.CoroutineScope

internal class MessagingActivityViewModelGetConversationEventsClosure5(
    private val conversationEvents: MessagingEvents,
    private val model: MessagingActivityViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        conversationEvents.conversationWantsToOpenUri.collect(ConversationWantsToOpenCollector(model))
    }
}
