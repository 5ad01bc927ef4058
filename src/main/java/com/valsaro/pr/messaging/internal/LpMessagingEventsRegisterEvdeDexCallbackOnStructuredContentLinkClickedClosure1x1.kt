package com.valsaro.pr.messaging.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Emits an event asking to open a deeplink specified by a [uri].
 *
 * @param events The [LpMessagingEvents] instance to emit the deeplink on.
 * @param uri The deeplink URI to open.
 */
internal class LpMessagingEventsRegisterEvdeDexCallbackOnStructuredContentLinkClickedClosure1x1(
    private val events: LpMessagingEvents,
    private val uri: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the link is emitted on the events object captured at
     * construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The URI is passed on as given, without any checking or parsing here.
        events.conversationWantsToOpenUri.emit(value = uri)
    }
}
