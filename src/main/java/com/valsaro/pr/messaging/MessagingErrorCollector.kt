/*
 * Logs every messaging error and reacts to Idp errors by calling reconnect with false.
 */
package com.valsaro.pr.messaging

import com.valsaro.pr.messaging.conversation.MessagingError
import kotlinx.coroutines.flow.FlowCollector

class MessagingErrorCollector(private val messaging: DefaultMessaging) : FlowCollector<MessagingError> {
    override suspend fun emit(value: MessagingError) {
        messaging.logger?.e("Messaging", "Messaging error: $value")
        // All other error kinds are only logged.
        when (value) {
            is MessagingError.Idp -> messaging.reconnect(false)
            else -> {}
        }
    }
}
