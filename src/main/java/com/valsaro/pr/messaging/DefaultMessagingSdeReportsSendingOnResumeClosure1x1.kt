/*
 * Sends a monitoring message through the chat handler, using the trace id and activation id values
 * read when invoked.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.CoroutineScope

internal class DefaultMessagingSdeReportsSendingOnResumeClosure1x1(
    private val messaging: DefaultMessaging,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        messaging.chatHandler.sendMonitoringMessage(
            messaging.traceId.value,
            messaging.activationId.value
        )
    }
}
