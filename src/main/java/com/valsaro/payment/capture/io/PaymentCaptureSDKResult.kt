/*
 * Models an SDK operation as one of three states: success carrying data, failure carrying a
 * PaymentMethodException, or loading.
 */
package com.valsaro.payment.capture.io

sealed class PaymentCaptureSDKResult<out T> {
    data class Success<out T>(val data: T) : PaymentCaptureSDKResult<T>()
    data class Failure(val error: PaymentMethodException) : PaymentCaptureSDKResult<Nothing>()
    object Loading : PaymentCaptureSDKResult<Nothing>()
}
