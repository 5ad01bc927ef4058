/*
 * Forwards each ChatAgent that a flow emits to the view model as an Event.ChatAgent, passing only
 * the agent's displayed name.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.ChatAgent
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event
import kotlinx.coroutines.flow.FlowCollector

class ChatAgentCollector(private val model: MessagingActivityViewModel) : FlowCollector<ChatAgent> {
    override suspend fun emit(value: ChatAgent) {
        model.postEvent(Event.ChatAgent(value.displayedName))
    }
}
