/*
 * Builds an OkHttp logging interceptor whose lines go through PSdkLog under a fixed PAY tag.
 */
package com.valsaro.payment.capture.network.interceptors

import com.valsaro.payment.capture.log.TagBuilder
import com.valsaro.payment.capture.log.TmoLog
import com.valsaro.payment.capture.utils.PSdkLog
import okhttp3.logging.HttpLoggingInterceptor

internal object HttpLoggingInterceptorFactory {
    val payTagBuilder =
        TagBuilder(tag = "PAY", useShortClassname = false, useMethodName = false, useLineNumber = false, useThreadName = false)

    fun build(
        level: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC,
        logSubTag: String = "Net"
    ) = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        // Swaps payTagBuilder into the shared TmoLog.shrub for one log call only, then restores
        // the previous builder; when shrub is null, the message is dropped.
        override fun log(message: String) {
            TmoLog.shrub?.let {
                val previousBuilder = it.tagBuilder
                it.tagBuilder = payTagBuilder

                PSdkLog.i(logSubTag, message)

                it.tagBuilder = previousBuilder
            }
        }
    }).also {
        // BASIC logs request and response lines without headers or bodies.
        it.level = level
    }
}
