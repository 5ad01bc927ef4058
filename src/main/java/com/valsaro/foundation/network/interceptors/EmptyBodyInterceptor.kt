package com.valsaro.foundation.network.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Check the response http code and body to identify if the network response is a successful response but has no data
 * Set the network response body as "{}" if the response is successful with no data(empty), but with status code is 204,
 * and update the status code to 200.
 */
class EmptyBodyInterceptor : Interceptor {
    /**
     * Only successful 204 responses are changed. Other empty successes keep their status and empty
     * body.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Return the response as is if not successful, or there is response body
        if (!response.isSuccessful || (response.body?.contentLength() ?: -1L) > 0) return response

        // Check if response code is 204
        return if (response.code == 204) {
            // Callers then get 200 with "{}", so a JSON parser always has an object to read.
            response.newBuilder()
                .code(200)
                .body("{}".toResponseBody("application/json".toMediaType()))
                .build()
        } else {
            response
        }
    }
}
