/*
 * Models an API call as success with nullable data, a PaymentApiError failure, or loading.
 */
package com.valsaro.payment.capture.io.apis

/**
 * Because T is declared out, the Nothing-typed Failure and Loading fit any result type.
 */
sealed class PaymentApiResult<out T> {
    data class Success<out T>(val data: T?) : PaymentApiResult<T>()
    data class Failure(val error: PaymentApiError) : PaymentApiResult<Nothing>()
    object Loading : PaymentApiResult<Nothing>()
}
