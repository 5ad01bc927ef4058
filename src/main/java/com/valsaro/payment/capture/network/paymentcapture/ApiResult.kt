package com.valsaro.payment.capture.network.paymentcapture

import com.valsaro.payment.capture.network.paymentcapture.error.ApiError

/**
 * Sealed class that has all API results
 *  -Success
 *  -Failure
 */
sealed class ApiResult<out T> {
    /**
     * Covariant so a Success of a subtype is assignable to a wider ApiResult.
     */
    data class Success<out T>(val data: T) : ApiResult<T>()
    /**
     * Typed as Nothing so one Failure fits any ApiResult<T>.
     */
    data class Failure(val error: ApiError) : ApiResult<Nothing>()
}
