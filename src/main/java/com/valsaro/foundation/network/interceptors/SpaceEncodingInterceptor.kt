/*
 * Rewrites request URLs according to the configured space encoding before proceeding.
 */
package com.valsaro.foundation.network.interceptors

import com.valsaro.foundation.network.utils.SpaceEncodingType
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * The [Interceptor] that applies encoding of space characters to each [Request] URL.
 */
class SpaceEncodingInterceptor(
    private val spaceEncodingType: SpaceEncodingType,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            when (spaceEncodingType) {
                SpaceEncodingType.PERCENT_ESCAPED -> chain.request()

                SpaceEncodingType.PLUS_REPLACED -> {
                    val urlWithReplacedPlus = chain.request().url.toString().replace("%20", "+")

                    chain.request().newBuilder()
                        .url(urlWithReplacedPlus)
                        .build()
                }
            },
        )
    }
}
