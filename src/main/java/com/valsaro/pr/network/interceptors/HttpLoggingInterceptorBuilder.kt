package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.utils.NetworkLog
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Builds the OkHttp logging interceptor that writes requests and responses, headers and bodies,
 * to the network log.
 */
object HttpLoggingInterceptorBuilder {
    fun build(level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BODY): HttpLoggingInterceptor =
        HttpLoggingInterceptor { message -> NetworkLog.v(message) }.apply { this.level = level }
}
