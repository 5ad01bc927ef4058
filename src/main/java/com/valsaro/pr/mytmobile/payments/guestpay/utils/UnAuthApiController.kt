/*
 * Result states for an unauthenticated call: success with data, failure with optional data,
 * network failure, or loading.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.utils

sealed class UnAuthApiController<out T> {

    data class Success<out T>(val data: T) : UnAuthApiController<T>()
    data class Failure<out T>(val data: T?) : UnAuthApiController<T>()
    object NetworkFailure : UnAuthApiController<Nothing>()
    object Loading : UnAuthApiController<Nothing>()
}
