/*
 * Runs a suspending API call only when the connectivity check reports online, and turns its
 * response into an ApiResult through a success handler. Every throwable, including the offline
 * case, is routed through the error handler and returned as ApiResult.Failure instead of being
 * thrown.
 */
package com.valsaro.payment.capture.network.paymentcapture.utils

import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.error.ApiErrorHandler
import com.valsaro.payment.capture.network.paymentcapture.successhandlers.ApiSuccessHandler
import com.valsaro.payment.capture.network.paymentcapture.successhandlers.GeneralApiSuccessHandlerImpl

import java.io.IOException

class ApiHelper constructor(
    private val apiErrorHandler: ApiErrorHandler,
    private val connectivityHelper: ConnectivityHelper,
) {
    internal suspend fun <T> getResult(
        successHandler: ApiSuccessHandler<T> = GeneralApiSuccessHandlerImpl(),
        apiCall: suspend () -> T,
    ): ApiResult<T> {
        return try {
            if (connectivityHelper.isOnline()) {
                val response = apiCall.invoke()
                successHandler.handle(response)
            } else {
                // Thrown rather than returned so that the offline case reaches the same catch
                // block and error mapping as real call failures.
                throw IOException("Network not connected")
            }
        } catch (exception: Throwable) {
            // Failures thrown by the success handler are also caught here.
            ApiResult.Failure(apiErrorHandler.handle(exception))
        }
    }
}
