package com.valsaro.pr.messaging.internal

import com.valsaro.pr.messaging.conversation.MessagingNotification
import kotlinx.coroutines.CoroutineScope

/**
 * Emits a [MessagingNotification] event to notify about a messaging-related notification.
 *
 * @param events The [LpMessagingEvents] instance to emit the notification on.
 * @param notification The [MessagingNotification] to be emitted.
 */
internal class LpMessagingEventsRegisterEvdeDexCallbackPropagateNotificationClosure1x1(
    private val events: LpMessagingEvents,
    private val notification: MessagingNotification,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the notification is emitted on the events object captured at
     * construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the emit call returns, so the caller's coroutine waits on delivery of
        // this notification.
        events.messagingNotification.emit(value = notification)
    }
}
