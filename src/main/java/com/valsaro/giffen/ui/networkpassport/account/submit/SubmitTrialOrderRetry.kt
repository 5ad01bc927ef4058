/*
 * Retry predicate that always waits five seconds, then allows a retry only for an APIException
 * while attempt is below 3, so attempts 0, 1 and 2 retry.
 */
package com.valsaro.giffen.ui.networkpassport.account.submit

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun submitTrialOrderRetry(collector: FlowCollector<OrderStatusResponse?>, e: Throwable, attempt: Long): Boolean {
    delay(5000L)
    return e is APIException && attempt < 3
}
