/*
 * Logs each outgoing request as a curl command through the logger's curl channel, prefixed with
 * the shared prefix, then passes the request on unchanged.
 */
package com.valsaro.foundation.network.interceptors

import com.valsaro.foundation.network.utils.NetworkLogger
import com.valsaro.foundation.network.utils.OkHttpUtils
import okhttp3.Interceptor
import okhttp3.Response

class CurlLoggingInterceptor(
    private val logger: NetworkLogger,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val logLine = NetworkLogger.PREFIX + OkHttpUtils.toCurlRequest(request) + ")"
        logger.curlMessage(logLine)
        return chain.proceed(request)
    }
}
