/*
 * Posts an Event.ConversationStarted to the view model for each ConversationData value the flow
 * emits, passing the whole value into the event.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.conversation.ConversationData
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event
import kotlinx.coroutines.flow.FlowCollector

class ConversationStartedCollector(private val model: MessagingActivityViewModel) :
    FlowCollector<ConversationData> {
    override suspend fun emit(value: ConversationData) {
        model.postEvent(Event.ConversationStarted(value))
    }
}
