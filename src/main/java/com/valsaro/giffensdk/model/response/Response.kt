/*
 * Wraps the outcome of a call as either a success carrying a result object or a failure carrying
 * optional ErrorInfo. The companion factories build each case: success sets only the result, error
 * and errorFromMessage set only the error details, and fromException maps a caught exception onto
 * a failed response.
 */
package com.valsaro.giffensdk.model.response

import androidx.annotation.Keep
import java.net.UnknownHostException

@Keep
data class Response<out T : Any>(
    val isSuccess: Boolean,
    val responseObject: T? = null,
    val errorInfo: ErrorInfo? = null
) {

    init {
        printResponse()
    }

    private fun printResponse() {
        errorInfo?.let { errorInfo ->
            errorInfo.errorCode
            errorInfo.errorDescription
        }
        responseObject?.toString()
    }

    companion object {

        fun <T : Any> success(responseObject: T): Response<T> {
            return Response(isSuccess = true, responseObject = responseObject)
        }

        fun <T : Any> error(errorCode: String, errorMessage: String?, errorDescription: String?): Response<T> {
            return Response(isSuccess = false, errorInfo = ErrorInfo(errorCode, errorMessage, errorDescription))
        }

        fun <T : Any> errorFromMessage(message: String?) = error<T>("", null, message)

        /**
         * A GiffenException yields a failure with no errorInfo at all. For any other exception
         * that is not a network error, a null message becomes the text "null" through toString.
         */
        fun <T : Any> fromException(e: Exception): Response<T> {
            return when (e) {
                is GiffenException -> Response(isSuccess = false)
                is UnknownHostException -> Response(
                    isSuccess = false,
                    errorInfo = ErrorInfo("", null, "Network connection error, please try again later.")
                )
                else -> error("", null, e.message.toString())
            }
        }
    }
}
