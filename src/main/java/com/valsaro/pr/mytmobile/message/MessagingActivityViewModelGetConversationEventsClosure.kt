/*
 * When invoked, collects the conversationEnded flow of the given MessagingEvents with a
 * ConversationEndedCollector, turning each emission into a view model event, and suspends until
 * that flow completes.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.conversation.MessagingEvents
import kotlinx.coroutines.CoroutineScope

internal class MessagingActivityViewModelGetConversationEventsClosure(
    private val conversationEvents: MessagingEvents,
    private val model: MessagingActivityViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        conversationEvents.conversationEnded.collect(ConversationEndedCollector(model))
    }
}
