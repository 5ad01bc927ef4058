/*
 * Dispatches a NetworkResponse to handlers registered in a builder block: success, optional
 * caching, and error. read() first runs the block to set the handlers, then invokes only those
 * matching the response variant. Error variants are mapped into NetworkResponseError before
 * reaching the error handler.
 */
package com.valsaro.foundation.network

import com.valsaro.foundation.network.calladapters.NetworkResponse

class NetworkResponseReader<DATA : Any, ERROR : Any> {
    private var successHandler: suspend (DATA) -> Unit = {}

    /**
     * Null means no caching. When set, it runs after the success handler and receives the body and
     * its expiry.
     */
    private var cacheHandler: (suspend (DATA, Long?) -> Unit)? = null
    private var errorHandler: suspend (NetworkResponseError<ERROR>) -> Unit = {}

    fun doCache(cache: suspend (DATA, Long?) -> Unit) {
        cacheHandler = cache
    }

    fun onError(onError: suspend (NetworkResponseError<ERROR>) -> Unit) {
        errorHandler = onError
    }

    fun onSuccess(onSuccess: suspend (DATA) -> Unit) {
        successHandler = onSuccess
    }

    suspend fun read(
        response: NetworkResponse<DATA, ERROR>,
        initReader: NetworkResponseReader<DATA, ERROR>.() -> Unit
    ): NetworkResponseReader<DATA, ERROR> {
        apply(initReader)
        when (response) {
            is NetworkResponse.Success -> {
                successHandler(response.body)
                cacheHandler?.invoke(response.body, response.expiresIn)
            }
            is NetworkResponse.ApiError -> errorHandler(
                NetworkResponseError.ApiError(response.code, response.body)
            )
            is NetworkResponse.NetworkError -> {
                // If the message is null, toString passes the literal text "null" to the handler.
                errorHandler(NetworkResponseError.NetworkError(response.error.message.toString()))
            }
            is NetworkResponse.UnknownError -> {
                errorHandler(NetworkResponseError.GeneralError(response.error))
            }
        }
        // Returns the same reader, whose handlers stay set for any later read() call.
        return this
    }
}
