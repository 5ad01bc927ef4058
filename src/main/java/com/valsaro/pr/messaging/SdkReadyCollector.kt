/*
 * Each true value launches two coroutines in the given scope, one feeding errors to
 * MessagingErrorCollector and one feeding notifications to TokenNotificationCollector. Their jobs
 * go into the shared atomic references. A false value cancels whichever jobs those references
 * currently hold.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Starts collecting messaging events once the SDK is ready and cancels the collection when it is not.
class SdkReadyCollector(
    private val errorJob: AtomicReference<Job?>,
    private val scope: CoroutineScope,
    private val notificationJob: AtomicReference<Job?>,
    private val messaging: DefaultMessaging
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // launch returns without waiting for collection, so emit does not suspend on the event
            // flows.
            errorJob.set(scope.launch {
                messaging.messagingEvents.messagingError.collect(MessagingErrorCollector(messaging))
            })

            notificationJob.set(scope.launch {
                messaging.messagingEvents.messagingNotification.collect(TokenNotificationCollector(messaging))
            })
        } else {
            // The references stay set after cancel, and cancelling a finished job has no effect.
            errorJob.get()?.cancel()
            notificationJob.get()?.cancel()

        }
    }
}
