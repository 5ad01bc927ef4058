/*
 * Posts an Event.ConversationNotification to the view model for each MessagingNotification that
 * the collected flow emits, carrying the notification itself, one event per value.
 */
package com.valsaro.pr.mytmobile.message

import com.valsaro.pr.messaging.conversation.MessagingNotification
import com.valsaro.pr.mytmobile.message.MessagingActivityViewModel.Event
import kotlinx.coroutines.flow.FlowCollector

class MessagingNotificationCollector(private val model: MessagingActivityViewModel) :
    FlowCollector<MessagingNotification> {
    override suspend fun emit(value: MessagingNotification) {
        model.postEvent(Event.ConversationNotification(value))
    }
}
