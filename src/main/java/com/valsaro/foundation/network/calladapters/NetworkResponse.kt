package com.valsaro.foundation.network.calladapters

import java.io.IOException

/**
 * Outcome of a Retrofit call: the decoded body [T] of a 2xx answer (with how long it may be cached,
 * from Cache-Control max-age, in seconds), or the decoded error body [U] with the HTTP code, or a
 * connection failure, or anything else that went wrong.
 */
sealed class NetworkResponse<out T, out U> {

    data class Success<T>(val body: T, val expiresIn: Long? = null) : NetworkResponse<T, Nothing>()

    data class ApiError<U>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()

    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
