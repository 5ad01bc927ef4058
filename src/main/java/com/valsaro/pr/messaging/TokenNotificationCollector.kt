/*
 * Watches messaging notifications, reconnecting with false when a token has expired and ignoring
 * every other notification type.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.MessagingNotification
import kotlinx.coroutines.flow.FlowCollector

class TokenNotificationCollector(private val messaging: DefaultMessaging) : FlowCollector<MessagingNotification> {
    override suspend fun emit(value: MessagingNotification) {
        when (value) {
            is MessagingNotification.TokenExpired -> {
                messaging.logger?.v("Received TokenExpired notification")
                // Uses the same false argument as the Idp-error path in MessagingErrorCollector.
                messaging.reconnect(false)
            }
            else -> {}
        }
    }
}
