/*
 * Every path ends in Response.success carrying a NetworkResponse. Enqueue and execute both use
 * toNetworkResponse for answers that arrived and failure for thrown errors. Cancel, request,
 * timeout and the status checks go straight to the wrapped call. Clone wraps a clone of the
 * wrapped call, so the error converter and the Unit flag carry over.
 */
package com.valsaro.pr.network.calladapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

/**
 * Wraps a Retrofit call so that its outcome is always a successful [NetworkResponse]; errors never
 * reach the caller as exceptions.
 */
internal class NetworkResponseCall<S, E>(
    private val delegate: Call<S>,
    private val errorConverter: Converter<okhttp3.ResponseBody, E>,
    private val successBodyIsUnit: Boolean
) : Call<NetworkResponse<S, E>> {

    override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            // A thrown error, such as an IOException from a dropped connection, is reported
            // through onResponse as well, so callers never see onFailure.
            override fun onFailure(call: Call<S>, throwable: Throwable) {
                callback.onResponse(this@NetworkResponseCall, Response.success(failure(throwable)))
            }
        })
    }

    override fun execute(): Response<NetworkResponse<S, E>> {
        val result = try {
            toNetworkResponse(delegate.execute())
        } catch (throwable: Throwable) {
            failure(throwable)
        }
        return Response.success(result)
    }

    @Suppress("UNCHECKED_CAST")
    private fun toNetworkResponse(response: Response<S>): NetworkResponse<S, E> {
        val body = response.body()
        if (response.isSuccessful) {
            // How long the answer may be cached, from its Cache-Control max-age.
            val expiresIn = response.raw().cacheControl.maxAgeSeconds.takeIf { it >= 0 }?.toLong()
            // A 2xx answer with no body is a Success only when the success type is Unit, as for a
            // 204 on a method declared to return Unit. Otherwise it becomes UnknownError(null).
            return when {
                body != null -> NetworkResponse.Success(body, expiresIn)
                successBodyIsUnit -> NetworkResponse.Success(Unit as S, expiresIn)
                else -> NetworkResponse.UnknownError(null)
            }
        }
        val errorBody = response.errorBody()
        val error = when {
            // A missing or zero-length error body, or one the converter cannot read, leaves the
            // error null, and the cast below passes it on as E. A length of -1 (unknown) still
            // goes to the converter.
            errorBody == null || errorBody.contentLength() == 0L -> null
            else -> try {
                errorConverter.convert(errorBody)
            } catch (ex: Exception) {
                null
            }
        }
        return NetworkResponse.ApiError(error as E, response.code())
    }

    private fun failure(throwable: Throwable): NetworkResponse<S, E> = when (throwable) {
        is IOException -> NetworkResponse.NetworkError(throwable)
        else -> NetworkResponse.UnknownError(throwable)
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun clone(): Call<NetworkResponse<S, E>> =
        NetworkResponseCall(delegate.clone(), errorConverter, successBodyIsUnit)

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun cancel() = delegate.cancel()

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
