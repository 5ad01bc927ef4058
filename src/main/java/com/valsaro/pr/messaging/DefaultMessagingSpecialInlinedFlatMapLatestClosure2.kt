/*
 * Suspend function object that ignores its Boolean argument and forwards every value of
 * messaging.sharedFlow to the given collector, suspending until that flow completes or the caller
 * is cancelled.
 */
package com.valsaro.pr.messaging

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class DefaultMessagingSpecialInlinedFlatMapLatestClosure2 constructor(
    private val messaging: DefaultMessaging
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, value: Boolean) {
        collector.emitAll(messaging.sharedFlow)
    }
}
