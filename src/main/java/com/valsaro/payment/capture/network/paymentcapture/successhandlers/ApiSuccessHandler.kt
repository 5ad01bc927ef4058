/*
 * Contract for turning a successful raw response into an ApiResult.
 */
package com.valsaro.payment.capture.network.paymentcapture.successhandlers

import com.valsaro.payment.capture.network.paymentcapture.ApiResult

internal interface ApiSuccessHandler<T> {
    fun handle(response: T): ApiResult<T>
}
