/*
 * Adds tracking headers to every request that passes through this interceptor, then forwards it
 * down the OkHttp chain. The session id comes from the Authorization header already on the
 * request, so it only appears when an interceptor registered earlier has set that header. The
 * interaction id is fixed for each instance, while the activity id and timestamp are new on every
 * call.
 */
package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.ACTIVITY_ID
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.APPLICATION_ID
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.AUTHORIZATION
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.CHANNEL_ID
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.INTERACTION_ID
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.ORIGIN_APPLICATION_ID
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.SESSION_ID
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.TIMESTAMP
import com.valsaro.pr.network.utils.OkHttpUtils
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

internal class TrackingHeadersInterceptor(private val interactionId: String) : Interceptor {

    companion object {
        const val applicationId = "TMOAppAndroid"
        const val channelId = "DIGITAL"
        const val originApplicationId = "TMOAppAndroid"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val authHeader = chain.request().headers[AUTHORIZATION.key]
        // This is null when there is no Authorization header or when the helper returns null, and
        // in either case no session id header is sent.
        val sessionId = authHeader?.let { OkHttpUtils.getUsnFromToken(it) }

        // These are made on each call, so a request that comes through this interceptor again gets
        // a different activity id and timestamp.
        val activityId = UUID.randomUUID().toString()
        val timestamp = System.currentTimeMillis().toString()

        val requestBuilder = chain.request().newBuilder()
        sessionId?.let { requestBuilder.addHeader(SESSION_ID.key, sessionId) }
        // addHeader appends, so a value that is already present under one of these names stays
        // alongside the new one instead of being replaced.
        requestBuilder.addHeader(INTERACTION_ID.key, interactionId)
        requestBuilder.addHeader(ACTIVITY_ID.key, activityId)
        requestBuilder.addHeader(TIMESTAMP.key, timestamp)
        requestBuilder.addHeader(CHANNEL_ID.key, channelId)
        requestBuilder.addHeader(ORIGIN_APPLICATION_ID.key, originApplicationId)
        requestBuilder.addHeader(APPLICATION_ID.key, applicationId)

        return chain.proceed(requestBuilder.build())
    }
}
