package com.valsaro.pr.network.interceptors

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app's common headers (see CommonHeaders) to every request, replacing any of the same name.
 */
class CommonHeadersInterceptor(private val headers: Headers) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for (i in 0 until headers.size) {
            builder.header(headers.name(i), headers.value(i))
        }
        return chain.proceed(builder.build())
    }
}
