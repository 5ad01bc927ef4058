/*
 * Before each request proceeds, logs whether the transport is flagged cellular; the flag is a
 * public var, so callers can change it between requests.
 */
package com.valsaro.foundation.network.interceptors

import com.valsaro.foundation.network.utils.NetworkLogger
import okhttp3.Interceptor
import okhttp3.Response

class NetworkTransportInterceptor(
    var isCellularTransport: Boolean,
    val logger: NetworkLogger,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val logLine = NetworkLogger.PREFIX + "Cellular: " + isCellularTransport
        logger.httpMessage(logLine)
        return chain.proceed(request)
    }
}
