package com.valsaro.ras.web

import com.valsaro.commonssdk.utils.Response

/**
 * Every outcome of a request is reported through exactly one of these two callbacks.
 */
interface ResponseListener{
    /**
     * Success callback for an access token request
     */
    fun onSuccess(response: Response<*>)

    /**
     * Error callback
     * @param ex The exception with details. reference the [ExceptionHandler] object
     */
    fun onError(ex: Exception)
}
