/*
 * Wraps each string the flow emits in an Event.ConversationWantsToOpen and posts it to the view
 * model, one event per value.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event
import kotlinx.coroutines.flow.FlowCollector

class ConversationWantsToOpenCollector(
    private val model: MessagingActivityViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.postEvent(Event.ConversationWantsToOpen(value))
    }
}
