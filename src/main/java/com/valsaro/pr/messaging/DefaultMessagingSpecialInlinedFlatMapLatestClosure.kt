/*
 * Serves as the transform for a flat map: each call feeds one value from isMessagingEnabled into
 * the given collector.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

internal class DefaultMessagingSpecialInlinedFlatMapLatestClosure(
    private val messaging: DefaultMessaging,
) : suspend (FlowCollector<Boolean>, Boolean) -> Unit {
    override suspend fun invoke(
        value: FlowCollector<Boolean>,
        destination: Boolean
    ) {
        // Re-emits only the first messaging-enabled state for each upstream value
        val flow = messaging.isMessagingEnabled
            .take(1)
            .onEach(DefaultMessagingCheckSdkReadyClosure2x1())

        // Suspends until the one-element flow completes, so the collector gets at most one value
        // per call.
        value.emitAll(flow)
    }
}
