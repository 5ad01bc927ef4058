package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.utils.NetworkLog
import com.valsaro.pr.network.utils.OkHttpUtils.toCurlRequest
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each outgoing request as a curl command, then passes it on unchanged.
 */
class CurlLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        NetworkLog.d(request.toCurlRequest())
        return chain.proceed(request)
    }
}
