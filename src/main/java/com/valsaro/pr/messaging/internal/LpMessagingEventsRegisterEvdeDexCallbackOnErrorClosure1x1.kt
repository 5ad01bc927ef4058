package com.valsaro.pr.messaging.internal

import com.valsaro.pr.messaging.conversation.MessagingError
import kotlinx.coroutines.CoroutineScope

/**
 * Emits a [MessagingError] event to notify about a messaging-related error.
 *
 * @param events The [LpMessagingEvents] instance to emit the error on.
 * @param error The [MessagingError] to be emitted.
 */
internal class LpMessagingEventsRegisterEvdeDexCallbackOnErrorClosure1x1(
    private val events: LpMessagingEvents,
    private val error: MessagingError,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the error is emitted on the events object captured at
     * construction, not on anything tied to the caller's scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the emit call returns, so the caller's coroutine waits on delivery of
        // this error.
        events.messagingError.emit(value = error)
    }
}
