/*
 * Wraps each Retrofit call declared as `Call<NetworkResponse<S, E>>` so that it always completes
 * with a NetworkResponse instead of throwing. `get` checks the declared return type, takes the
 * success and error types from it and looks up a converter for the error body. The adapter it
 * returns wraps the real Call in a ResponseCall. ResponseCall sends both `enqueue` and `execute`
 * through `toNetworkResponse` for HTTP answers and through `failure` for thrown errors. Cancel,
 * timeout, request and the executed state all stay with the wrapped delegate Call.
 */
package com.valsaro.foundation.network.calladapters

import android.util.Log
import com.valsaro.foundation.network.utils.NetworkLogger
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit service return `NetworkResponse<Body, ErrorBody>`; failures are logged through
 * [logger] and returned, never thrown.
 */
class NetworkResponseAdapterFactory(private val logger: NetworkLogger) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any other return type, or a raw Call with no type argument, returns null, so Retrofit
        // moves on to the next adapter factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != NetworkResponse::class.java || callType !is ParameterizedType) return null

        // For `Call<NetworkResponse<Foo, Bar>>`, successType is Foo and errorType is Bar; the
        // error converter comes from the Retrofit instance's converter factories and is looked up
        // once per service method.
        val successType = getParameterUpperBound(0, callType)
        val errorType = getParameterUpperBound(1, callType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType(): Type = successType

            // A Unit success type is flagged here so that an empty 2xx body still counts as
            // Success.
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> =
                ResponseCall(call, errorConverter, successType == Unit::class.java, logger)
        }
    }

    private class ResponseCall<S : Any, E : Any>(
        private val delegate: Call<S>,
        private val errorConverter: Converter<ResponseBody, E>,
        private val successBodyIsUnit: Boolean,
        private val logger: NetworkLogger
    ) : Call<NetworkResponse<S, E>> {

        override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
            delegate.enqueue(object : Callback<S> {
                override fun onResponse(call: Call<S>, response: Response<S>) {
                    // Both paths report through onResponse with a success Response, so the
                    // caller's onFailure is never called by this wrapper.
                    callback.onResponse(this@ResponseCall, Response.success(toNetworkResponse(response)))
                }

                override fun onFailure(call: Call<S>, throwable: Throwable) {
                    callback.onResponse(this@ResponseCall, Response.success(failure(throwable)))
                }
            })
        }

        override fun execute(): Response<NetworkResponse<S, E>> = Response.success(
            try {
                toNetworkResponse(delegate.execute())
            } catch (throwable: Throwable) {
                failure(throwable)
            }
        )

        @Suppress("UNCHECKED_CAST")
        private fun toNetworkResponse(response: Response<S>): NetworkResponse<S, E> {
            val body = response.body()
            if (response.isSuccessful) {
                // maxAgeSeconds is -1 when there is no max-age, and takeIf turns that into null;
                // "Cache-Control: max-age=300" gives expiresIn 300.
                val expiresIn = response.raw().cacheControl.maxAgeSeconds.takeIf { it >= 0 }?.toLong()
                return when {
                    body != null -> NetworkResponse.Success(body, expiresIn)
                    // This branch runs only when the declared success type is Unit, so the cast
                    // holds.
                    successBodyIsUnit -> NetworkResponse.Success(Unit as S, expiresIn)
                    else -> NetworkResponse.UnknownError(null)
                }
            }
            val errorBody = response.errorBody()
            // An absent or zero-length error body skips the converter, and ApiError then carries a
            // null body with the HTTP code; a body of unknown length (-1) is still converted.
            val error = if (errorBody == null || errorBody.contentLength() == 0L) null else try {
                errorConverter.convert(errorBody)
            } catch (ex: Exception) {
                logger.debugMessage("Error body not readable: ${ex.message}", Log.WARN)
                null
            }
            return NetworkResponse.ApiError(error, response.code())
        }

        /**
         * IOException (lost connection, socket timeout) becomes NetworkError; anything else, such
         * as a decoding exception from a 2xx body, becomes UnknownError.
         */
        private fun failure(throwable: Throwable): NetworkResponse<S, E> {
            logger.debugMessage("Call failed: $throwable", Log.ERROR)
            return when (throwable) {
                is IOException -> NetworkResponse.NetworkError(throwable)
                else -> NetworkResponse.UnknownError(throwable)
            }
        }

        override fun isExecuted(): Boolean = delegate.isExecuted

        /**
         * The delegate is cloned as well, because a Call can run only once.
         */
        override fun clone(): Call<NetworkResponse<S, E>> =
            ResponseCall(delegate.clone(), errorConverter, successBodyIsUnit, logger)

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun cancel() = delegate.cancel()

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
