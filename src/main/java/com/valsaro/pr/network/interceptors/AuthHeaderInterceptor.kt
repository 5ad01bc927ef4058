package com.valsaro.pr.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Authenticates a request with the user's id token ("Authorization: Bearer ...") and the device
 * authentication token ("X-Dat"); a missing or empty token adds no header.
 */
class AuthHeaderInterceptor(
    private val idToken: String?,
    private val datToken: String?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (!idToken.isNullOrEmpty()) builder.header("Authorization", "Bearer $idToken")
        if (!datToken.isNullOrEmpty()) builder.header("X-Dat", datToken)
        return chain.proceed(builder.build())
    }
}
