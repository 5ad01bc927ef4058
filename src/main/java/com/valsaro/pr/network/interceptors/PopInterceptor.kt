package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.AUTHORIZATION
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.X_AUTHORIZATION
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a PoP signature to a signed request (one with an Authorization header) that has none yet.
 */
class PopInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val needsPop = request.header(AUTHORIZATION.key) != null && request.header(X_AUTHORIZATION.key) == null
        return chain.proceed(if (needsPop) request.signWithPop() else request)
    }
}
