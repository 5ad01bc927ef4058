package com.valsaro.pr.network.calladapter

import java.io.IOException

/**
 * Outcome of a Retrofit call: the decoded body [T] of a 2xx answer, or the decoded error body [U]
 * with the HTTP code, or a connection failure, or anything else that went wrong.
 */
sealed class NetworkResponse<out T, out U> {

    /** A 2xx answer, its body and how many seconds it may be cached (null when not given). */
    data class Success<T>(val body: T, val expiresIn: Long? = null) : NetworkResponse<T, Nothing>()

    /** A non-2xx answer, its decoded error body (null when it could not be read) and HTTP code. */
    data class ApiError<U>(val body: U, val code: Int = 0) : NetworkResponse<Nothing, U>()

    /** The request did not reach the server or the answer was cut off. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Any other failure, e.g. a body that could not be decoded. */
    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing, Nothing>()
}
