/*
 * OkHttp interceptor that adds B3 trace headers to each outgoing request: the given trace id, one
 * span id fixed for the instance's lifetime, and a parent span id when one was supplied.
 */
package com.valsaro.pr.network.interceptors

import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

class ZipKinInterceptor(
        private val traceId: String,
        spanId: String? = null,
        private val parentSpanId: String? = null
) : Interceptor {

    /**
     * Generated once, so every request through this instance carries the same span id.
     */
    val spanId: String = spanId ?: generateSpanId()

    companion object {
        const val TRACE_ID_KEY = "x-b3-traceid"
        const val SPAN_ID_KEY = "x-b3-spanid"
        const val PARENT_ID_KEY = "x-b3-parentspanid"
    }

    /**
     * Lowercase UUID without dashes cut to 16 characters
     */
    private fun generateSpanId(): String = UUID.randomUUID().toString().lowercase(Locale.getDefault()).replace("-", "").substring(0, 16)

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // header() replaces any existing value under the same name.
        requestBuilder.header(TRACE_ID_KEY, traceId)
        requestBuilder.header(SPAN_ID_KEY, spanId)

        parentSpanId?.let {
            requestBuilder.header(PARENT_ID_KEY, it)
        }

        return chain.proceed(requestBuilder.build())
    }
}
