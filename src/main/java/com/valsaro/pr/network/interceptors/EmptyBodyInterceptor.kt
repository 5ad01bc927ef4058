package com.valsaro.pr.network.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Gives a successful response with no content (204, 205 or an empty body) the body "{}", so a JSON
 * converter always has an object to read.
 */
class EmptyBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) return response
        val body = response.body
        val empty = response.code == 204 || response.code == 205 || body == null || body.contentLength() == 0L
        if (!empty) return response
        val contentType = body?.contentType() ?: "application/json".toMediaType()
        return response.newBuilder()
            .code(200)
            .body(EMPTY_JSON.toResponseBody(contentType))
            .build()
    }

    private companion object {
        const val EMPTY_JSON = "{}"
    }
}
