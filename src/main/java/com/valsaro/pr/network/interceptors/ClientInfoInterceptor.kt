package com.valsaro.pr.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the calling client on each request: its version and the device OS; a missing or empty
 * value adds no header.
 */
class ClientInfoInterceptor(
    private val clientVersion: String?,
    private val deviceOS: String?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        if (!clientVersion.isNullOrEmpty()) builder.header("x-tmo-client-version", clientVersion)
        if (!deviceOS.isNullOrEmpty()) builder.header("x-tmo-device-os", deviceOS)
        return chain.proceed(builder.build())
    }
}
