/*
 * Posts a fresh Event.ConversationEnded to the view model for every ConversationData value the
 * flow emits; the value's contents are ignored.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.conversation.ConversationData
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event
import kotlinx.coroutines.flow.FlowCollector

class ConversationEndedCollector(private val model: MessagingActivityViewModel) :
    FlowCollector<ConversationData> {
    override suspend fun emit(value: ConversationData) {
        model.postEvent(Event.ConversationEnded())
    }
}
