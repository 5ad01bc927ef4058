/*
 * Fans events out to subscribers through one broadcast channel, running in the class's own scope,
 * which defaults to a new single-thread executor. send launches a coroutine for each event. Each
 * subscribe call opens its own subscription, skips events its predicate rejects, and runs the
 * callback on the given dispatcher. A subscriber sees only events sent after its subscription
 * opens.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.valsaro.datsdk.kiss.bus

import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class EventBroadcastChannel<T>(override val coroutineContext: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()) : CoroutineScope {

    /**
     * Each subscription buffers one event, and a send suspends while any subscriber's buffer is
     * full, so a slow subscriber delays delivery to all of them.
     */
    @ExperimentalCoroutinesApi
    private val publisher = BroadcastChannel<T>(1)

    @ExperimentalCoroutinesApi
    open fun send(event: T, context: CoroutineContext = coroutineContext) {
        // Launching the send keeps the caller from suspending when a subscriber's buffer is full.
        launch(context) {
            publisher.send(event)
        }
    }

    @ExperimentalCoroutinesApi
    @FlowPreview
    fun subscribe(subs: (T) -> Unit, scheduler: CoroutineDispatcher, function: ((T) -> Boolean)?) =
        launch {
            val subscription = publisher.openSubscription()

            try {
                for (event in subscription) {

                    if (function != null) {
                        val filter = function(event)
                        if (!filter) continue
                    }

                    // The loop waits for the callback to return before taking the next event, so
                    // each subscriber handles events one at a time.
                    withContext(scheduler) {
                        subs(event)
                    }
                }
            } finally {
                // Cancelling unregisters the subscription when the loop ends, fails or is
                // cancelled, so later sends stop waiting on its buffer.
                subscription.cancel()
            }
        }
}
