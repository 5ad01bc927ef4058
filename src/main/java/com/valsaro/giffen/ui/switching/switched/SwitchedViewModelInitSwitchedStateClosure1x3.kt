/*
 * Acts as a retry predicate for the order-status flow: it logs each failure, pauses, then decides
 * whether the request is tried again.
 */
package com.valsaro.giffen.ui.switching.switched

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchedViewModelInitSwitchedStateClosure1x3 :
    suspend (FlowCollector<Pair<Pair<OrderStatusRequest, String>, OrderStatusResponse>>, Throwable, Long) -> Boolean {

    /**
     * The flow's attempt counter starts at zero, so attempts 0, 1 and 2 pass the check below,
     * allowing at most three retries.
     */
    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<OrderStatusRequest, String>, OrderStatusResponse>>,
        e: Throwable,
        attempt: Long,
    ): Boolean {
        TmoLog.w("Giffen Retry for $e attempts: $attempt")
        // The wait runs before the check, so even an error that will not be retried is held for
        // five seconds before it propagates.
        delay(5000)
        // only API errors are retried, while fewer than 3 attempts were made
        return e is APIException && attempt < 3
    }
}
