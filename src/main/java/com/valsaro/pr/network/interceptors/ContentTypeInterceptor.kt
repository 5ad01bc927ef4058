package com.valsaro.pr.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON: sets Content-Type and Accept to application/json where the request has none.
 */
class ContentTypeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.header(CONTENT_TYPE) == null) builder.header(CONTENT_TYPE, JSON)
        if (request.header(ACCEPT) == null) builder.header(ACCEPT, JSON)
        return chain.proceed(builder.build())
    }

    private companion object {
        const val CONTENT_TYPE = "Content-Type"
        const val ACCEPT = "Accept"
        const val JSON = "application/json"
    }
}
