/*
 * Default success handler: wraps any response, null included, unchanged in ApiResult.Success.
 */
package com.valsaro.payment.capture.network.paymentcapture.successhandlers

import com.valsaro.payment.capture.network.paymentcapture.ApiResult

internal class GeneralApiSuccessHandlerImpl<T> : ApiSuccessHandler<T> {
    override fun handle(response: T): ApiResult<T> = ApiResult.Success(response)
}
