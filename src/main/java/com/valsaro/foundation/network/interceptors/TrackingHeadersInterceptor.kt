/*
 * Stamps each request with tracking headers: a session id read from the Authorization token, a
 * fresh random activity id, the current time in milliseconds, and three fixed identifiers from the
 * companion.
 */
package com.valsaro.foundation.network.interceptors

import com.valsaro.foundation.network.utils.TokenReader
import java.util.UUID
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response

class TrackingHeadersInterceptor(
    private val json: Json,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val authToken = chain.request().headers["Authorization"]
        // If there is no Authorization header, or the reader yields null for the token, the
        // session header is simply left out.
        val sessionId = authToken?.let { TokenReader.getUsnFromToken(it, json) }
        val activityId = UUID.randomUUID().toString()
        val timeStamp = System.currentTimeMillis().toString()

        // addHeader appends, so a header of the same name already on the request stays beside
        // these.
        val requestWithHeaders = chain.request().newBuilder().apply {
            sessionId?.let { addHeader(TrackingHeaders.SESSION_ID, it) }
            addHeader(TrackingHeaders.ACTIVITY_ID, activityId)
            addHeader(TrackingHeaders.TIMESTAMP, timeStamp)
            addHeader(TrackingHeaders.CHANNEL_ID, channelId)
            addHeader(TrackingHeaders.ORIGIN_APPLICATION_ID, originApplicationId)
            addHeader(TrackingHeaders.APPLICATION_ID, applicationId)
        }.build()

        return chain.proceed(requestWithHeaders)
    }

    companion object {
        const val channelId = "DIGITAL"
        const val originApplicationId = "EXAMPLE_APP_ID"
        const val applicationId = "EXAMPLE_APP_ID"
    }
}
