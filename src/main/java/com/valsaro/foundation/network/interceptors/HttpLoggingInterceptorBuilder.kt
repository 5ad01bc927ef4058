/*
 * Creates an OkHttp logging interceptor that sends its output to the logger's http channel with
 * the shared prefix, at a detail level set by the logger's debug flag.
 */
package com.valsaro.foundation.network.interceptors

import com.valsaro.foundation.network.utils.NetworkLogger
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Build OkHttp interceptor for http logging
 */
object HttpLoggingInterceptorBuilder {
    private fun logHttpMessage(logger: NetworkLogger, message: String) {
        val logMessage = NetworkLogger.PREFIX + message
        logger.httpMessage(logMessage)
    }

    fun build(logger: NetworkLogger, logResponseBody: Boolean): HttpLoggingInterceptor {
        // Debugging off wins over logResponseBody: with it off nothing is logged; with it on,
        // bodies are logged only when asked, otherwise only headers.
        val level = when {
            !logger.debuggingEnabled -> HttpLoggingInterceptor.Level.NONE
            logResponseBody -> HttpLoggingInterceptor.Level.BODY
            else -> HttpLoggingInterceptor.Level.HEADERS
        }

        return HttpLoggingInterceptor { message -> logHttpMessage(logger, message) }.apply {
            this.level = level
        }
    }
}
