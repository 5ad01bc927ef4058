/*
 * When invoked, collects the chatAgent flow of the given MessagingEvents with a
 * ChatAgentCollector, so each agent update reaches the view model; suspends until that flow
 * completes.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.conversation.MessagingEvents
import kotlinx.coroutines.CoroutineScope

internal class MessagingActivityViewModelGetConversationEventsClosure2(
    private val conversationEvents: MessagingEvents,
    private val model: MessagingActivityViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        conversationEvents.chatAgent.collect(ChatAgentCollector(model))
    }
}
