package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.AUTHORIZATION
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the user's current access token as a Bearer Authorization header. The
 * flow is read per request, so a refreshed token applies at once. A blank token adds no header.
 */
class AccessTokenInterceptor(private val accessTokenFlow: StateFlow<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = accessTokenFlow.value
        if (token.isBlank()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().signWithToken(token))
    }
}
