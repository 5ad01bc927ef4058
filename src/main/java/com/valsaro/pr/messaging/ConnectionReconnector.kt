/*
 * Reconnects a DefaultMessaging instance whenever a MessagingEnvironment value is collected or
 * reconnect is called directly. Each call checks the authorization token and the shared
 * reconnectAttempts counter, marks the state NOT_CONNECTED, then refreshes the conversation token
 * and reconnects the chat handler. Outcomes are published on connectionStateEvents as CONNECTED or
 * RECONNECT_THRESHOLD_REACHED, and isReconnecting flags the work in progress.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.take

internal const val LOG_TAG = "Messaging"

internal class ConnectionReconnector(
    private val messaging: DefaultMessaging,
    private val resetAttempts: Boolean
) : FlowCollector<MessagingEnvironment> {

    override suspend fun emit(value: MessagingEnvironment) {
        reconnect()
    }

    suspend fun reconnect() {
        messaging.logger?.d(LOG_TAG, "reconnect($resetAttempts)")

        if (resetAttempts) {
            messaging.reconnectAttempts.set(0)
        }

        // Set before the checks below, so it stays true when either check returns early.
        messaging.isReconnecting.set(true)

        if (!messaging.authorizationTokenValidator.isValid()) {
            messaging.logger?.d(LOG_TAG, "Authorization token is not valid!")
            return
        }

        if (messaging.reconnectAttempts.get() >= 3) {
            // Only a count of exactly 3 emits the threshold event; higher counts return without
            // emitting.
            if (messaging.reconnectAttempts.get() == 3) {
                messaging.logger?.d(LOG_TAG, "Reconnect threshold reached!")
                messaging.connectionStateEvents.emit(ConnectionState.RECONNECT_THRESHOLD_REACHED)
            }
            return
        }

        // Counted once per call, not per inner try: a count of 2 becomes 3 here, and the next call
        // stops at the check above.
        messaging.reconnectAttempts.incrementAndGet()

        messaging.logger?.d(LOG_TAG, "Reconnect attempt #${messaging.reconnectAttempts}")

        if (messaging.connectionState.take(1).last() != ConnectionState.NOT_CONNECTED) {
            messaging.connectionStateEvents.emit(ConnectionState.NOT_CONNECTED)
        }

        // Refresh the conversation token and reconnect, up to three tries
        repeat(3) { attempt ->
            try {
                val token = messaging.tokenResolver.refreshConversationToken()
                messaging.chatHandler.reconnect(token.value)
                messaging.isReconnecting.set(false)
                messaging.connectionStateEvents.emit(ConnectionState.CONNECTED)
                return
            } catch (error: Throwable) {
                messaging.logger?.d(LOG_TAG, "Reconnect attempt #${messaging.reconnectAttempts} error: $error")
            }

            // Reached only after the third try has thrown.
            if (attempt == 2) {
                messaging.logger?.d(LOG_TAG, "Reconnect threshold reached!")
                messaging.connectionStateEvents.emit(ConnectionState.RECONNECT_THRESHOLD_REACHED)
            }
        }
    }
}
