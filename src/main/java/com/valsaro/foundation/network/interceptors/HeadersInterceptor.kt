/*
 * Adds a fixed set of headers to every request before passing it down the chain.
 */
package com.valsaro.foundation.network.interceptors

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The [Interceptor] that adds the given headers to each outgoing request.
 */
class HeadersInterceptor(
    private val headers: Headers,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestWithHeaders = request.newBuilder()
            .apply {
                // addHeader appends rather than replaces, so a header the request already carries
                // is kept and the configured value is sent alongside it.
                headers.forEach { (name, value) ->
                    addHeader(name, value)
                }
            }
            .build()

        return chain.proceed(requestWithHeaders)
    }
}
