/*
 * Retrofit calls get for each service method's return type. The factory claims only
 * Call<NetworkResponse<S, E>>, reads both type arguments, and gives Retrofit the success type to
 * decode while keeping a converter for the error type.
 */
package com.valsaro.pr.network.calladapter

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a Retrofit service return `NetworkResponse<Body, ErrorBody>` (from a suspend function or as a
 * Call); the error body is decoded with the Retrofit converters.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory, so a raw Call, or a NetworkResponse
        // without type arguments, is not claimed here.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val callType = getParameterUpperBound(0, returnType)
        if (getRawType(callType) != NetworkResponse::class.java || callType !is ParameterizedType) return null

        val successType = getParameterUpperBound(0, callType)
        val errorType = getParameterUpperBound(1, callType)
        // Passing null as the factory to skip makes the search start at the first converter, so
        // error bodies are decoded like success bodies.
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations)
        return NetworkResponseAdapter<Any, Any>(successType, errorConverter)
    }

    private class NetworkResponseAdapter<S, E>(
        private val successType: Type,
        private val errorConverter: Converter<okhttp3.ResponseBody, E>
    ) : CallAdapter<S, Call<NetworkResponse<S, E>>> {

        override fun responseType(): Type = successType

        override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> =
            NetworkResponseCall(call, errorConverter, successType == Unit::class.java)
    }
}
