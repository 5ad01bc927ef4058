/*
 * Configures network requests for search GET calls and analytics POST calls, and refuses to build
 * one when no internet access is detected. Both entry points delegate to buildRequest. It appends
 * the query parameters to the URL and serializes an optional CoveoAnalyticsBody to JSON as the
 * payload. It then applies timeouts, the method, JSON and language headers, and a backoff through
 * the inherited setters. The result of that setter chain is returned as the NetworkCallable.
 */
package com.valsaro.pr.mytmobile.search.repository

import com.squareup.moshi.Moshi
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.connectionsdk.sdk.HttpMethods
import com.valsaro.pr.connectionsdk.sdk.NetworkCallable
import com.valsaro.pr.connectionsdk.sdk.util.Backoff
import com.valsaro.pr.mytmobile.application.rennenix.init
import com.valsaro.pr.mytmobile.io.CommonBaseCallable
import com.valsaro.pr.mytmobile.localization.LocaleManager
import com.valsaro.pr.mytmobile.search.model.CoveoAnalyticsBody

class SearchCallable : CommonBaseCallable() {

    companion object {

        private const val MOSHI_URL = "<Search> url "
        private const val MOSHI_PAYLOAD = "<Search> payload "
    }

    /**
     * Throws instead of returning a request when verifyInternetAccess reports no connection; post
     * does the same.
     */
    fun get(url: String, params: Map<String, String>?) =
        if (verifyInternetAccess()) {
            buildRequest(HttpMethods.GET, url, params)
        } else {
            throw Exception("SearchCallable - no Internet connection.")
        }

    fun post(url: String, params: Map<String, String>? = null, payload: CoveoAnalyticsBody?) =
        if (verifyInternetAccess()) {
            buildRequest(HttpMethods.POST, url, params, payload)
        } else {
            throw Exception("SearchCallable - no Internet connection.")
        }


    fun buildRequest(
        method: String,
        url: String,
        params: Map<String, String>?,
        payload: CoveoAnalyticsBody? = null
    ): NetworkCallable<Any> {
        val moshi = Moshi.Builder().init()
        var fullUrl = url

        params?.let { paramList ->
            val query = paramList.keys.joinToString("&", "?") { qParams -> "$qParams=${paramList[qParams]}" }
            fullUrl = "$fullUrl$query"
        }

        TmoLog.d("$MOSHI_URL$fullUrl")

        // A null payload becomes an empty string, so setPayload is skipped below and GET requests
        // carry no body.
        val payloadStr = payload?.let {
            moshi.adapter(CoveoAnalyticsBody::class.java).toJson(payload)
        } ?: ""

        TmoLog.d("$MOSHI_PAYLOAD$payloadStr")

        return try {
            if (payloadStr.isNotEmpty()) {
                setPayload(payloadStr)
            }
            // Both timeouts are 5000. The Accept-Language-v2 header takes whatever
            // LocaleManager.callbackLanguage holds at build time.
            setTimeouts(5000, 5000)
                .setUrl(fullUrl)
                .setRequestMethod(method)
                .setHeaders("Content-Type", "application/json")
                .setHeaders("Accept-Language-v2", LocaleManager.callbackLanguage)
                .setBackoff(
                    Backoff(1, 0.5)
                )
        } catch (e: Throwable) {
            // Any failure while configuring is replaced by this generic exception, without the
            // original cause attached.
            throw Exception("SearchCallable - init failed.")
        }
    }
}
