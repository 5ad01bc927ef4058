/*
 * Failure outcomes of a call: an HTTP code with an optional parsed error body, a network failure
 * message, or another throwable.
 */
package com.valsaro.foundation.network

sealed interface NetworkResponseError<out E> {
    data class ApiError<out E>(
        val code: Int,
        val error: E?
    ) : NetworkResponseError<E>

    data class NetworkError(
        val message: String
    ) : NetworkResponseError<Nothing>

    data class GeneralError(
        val throwable: Throwable?
    ) : NetworkResponseError<Nothing>
}
