/*
 * Computes a signature header for each request from its method, URL, headers and body text, sets
 * that header on a copy of the request, and proceeds with the copy. The signer lambda decides both
 * the header name and its value.
 */
package com.valsaro.foundation.network.interceptors

import com.valsaro.foundation.network.utils.OkHttpUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The [Interceptor] that signs each request and adds the resulting header to it.
 */
class SigningInterceptor(
    private val signer: (
        /* method */ String,
        /* url */ String,
        /* headers */ Map<String, String>,
        /* body */ String?,
    ) -> Pair<String, String>,
) : Interceptor {
    private fun sign(
        request: Request,
        signer: (String, String, Map<String, String>, String?) -> Pair<String, String>,
    ): Pair<String, String> {
        val method = request.method
        val url = request.url.toString()
        val headers = request.headers.toMap()
        // Body is null when the request has none or it cannot be read, and the signer receives
        // that null.
        val body = OkHttpUtils.bodyToString(request)
        return signer(method, url, headers, body)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val (name, value) = sign(request, signer)

        // header() replaces any existing header of that name, so a stale value is not sent.
        val newRequest = request.newBuilder()
            .header(name, value)
            .build()

        return chain.proceed(newRequest)
    }
}
