/*
 * Configures a PUT request with JSON headers, short timeouts and retry backoff on top of
 * CommonBaseCallable. buildAndPut sets up the request chain, and prepare later stamps the standard
 * headers onto the connection before delegating to the base class.
 */
package com.valsaro.pr.mytmobile.io

import com.valsaro.pr.connectionsdk.sdk.HttpMethods
import com.valsaro.pr.connectionsdk.sdk.NetworkCallable
import com.valsaro.pr.connectionsdk.sdk.util.Backoff
import com.valsaro.pr.mytmobile.extensions.appLanguageAndCountry
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import java.net.HttpURLConnection
import java.util.Locale

class VaultCallable : CommonBaseCallable() {

    fun buildAndPut(url: String, payload: String? = null): NetworkCallable<Any> =
        try {
            setTimeouts(CONNECTION_TIMEOUT_MILLIS, READ_TIMEOUT_MILLIS)
                .setUrl(url)
                .setRequestMethod(HttpMethods.PUT)
                .setPayload(payload)
                .setBackoff(Backoff(RETRIES, BACKOFF_PERCENTAGE_INCREASE))
        } catch (throwable: Throwable) {
            // Any setup failure is replaced by a generic exception that drops the original cause.
            throw Exception("VaultCallable - init failed.")
        }

    override fun updateClientWithStandardHeaders(client: HttpURLConnection): HttpURLConnection {
        client.setRequestProperty("Content-Type", "application/json")
        client.setRequestProperty("Accept", "application/json")
        // Timezone and language are read on each prepare call, so they follow device changes
        // between requests.
        client.setRequestProperty("Request-Timezone", DateTimeUtils.currentDateTimeZone)
        client.setRequestProperty("Accept-Language", Locale.getDefault().appLanguageAndCountry)
        return client
    }

    override fun prepare(client: HttpURLConnection) {
        // Headers are set first, so the base class receives a connection that already carries
        // them.
        return super.prepare(updateClientWithStandardHeaders(client))
    }

    companion object {
        const val RETRIES = 2
        const val BACKOFF_PERCENTAGE_INCREASE = 1.5
        const val CONNECTION_TIMEOUT_MILLIS = 2500
        const val READ_TIMEOUT_MILLIS = 2500
    }
}
