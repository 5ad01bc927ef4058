/*
 * Models an outcome as a success carrying data or one of three error kinds.
 */
package com.valsaro.core.common.model

import com.valsaro.core.common.error.model.ApiError
import java.io.IOException

sealed interface DataResult<out T, out E : ApiError> {
    data class Success<out T>(val data: T) : DataResult<T, Nothing>
    sealed interface Error<out E : ApiError> : DataResult<Nothing, E> {
        data class GeneralError(val throwable: Throwable?) : Error<Nothing>
        data class NetworkError(val exception: IOException) : Error<Nothing>
        /**
         * Carries the status code; the parsed error body may be absent.
         */
        data class ServerError<E : ApiError>(val code: Int, val data: E?) : Error<E>
    }
}
