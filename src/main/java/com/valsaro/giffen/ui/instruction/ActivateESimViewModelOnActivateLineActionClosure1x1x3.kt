/*
 * Decides whether a failed order-status flow should be retried, with the same shape as a
 * Flow.retryWhen predicate, logging each failure and pausing five seconds before answering.
 */
package com.valsaro.giffen.ui.instruction

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ActivateESimViewModelOnActivateLineActionClosure1x1x3(private val repeatIndex: Int) :
    suspend (FlowCollector<OrderStatusResponse>, Throwable, Long) -> Boolean {

    // Waits before deciding; retries API failures up to three attempts on the first repeat only
    override suspend operator fun invoke(
        collector: FlowCollector<OrderStatusResponse>,
        e: Throwable,
        count: Long
    ): Boolean = run {
        TmoLog.w("Giffen Retry for $e attempts: $count")
        // The delay runs even when the answer is false. For example, an APIException with count 2
        // and repeatIndex 0 gives true, while count 3 or any nonzero repeatIndex gives false.
        delay(5000L)
        ((e is APIException) && count < 3L) && (repeatIndex == 0)
    }
}
