/*
 * Works out card engine endpoints and landing tabs from the loaded app config. The base URL comes
 * from the authenticated or unauthenticated service set, depending on the current auth mode. The
 * card URL adds a fixed path to that base. On the first tab lookup, a map from URL path to tab
 * name is parsed from the config and kept in the instance for later calls.
 */
package com.valsaro.pr.mytmobile.home.config

import android.util.ArrayMap
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import java.net.URI

@StabilityInferred(parameters = 0)
class CardEngineConfig(
    private val loadConfigUseCase: LoadConfigUseCase,
    private val authMode: AuthMode,
    private val gson: Gson,
) {

    suspend fun fetchCardEngineBaseUrl(): String {
        val config = loadConfigUseCase()
        val urls = if (authMode.isAuthenticated()) config.services.auth else config.services.unauth
        return urls.cardengine
    }

    /**
     * The path is joined without a separator, so the configured base must end in a slash.
     */
    suspend fun cardBaseUrl() = fetchCardEngineBaseUrl() + "v1/evaluate/card"

    // Cached mapping of URL path to landing tab, loaded once from the config
    private var landingTabMap: ArrayMap<String, String>? = null
    suspend fun getLandingTabOfConfirmationUrl(url: String?): String? {
        return try {
            val uURL = URI(url)
            // Only the path is used as the key, so "/x/y?a=1" looks up "/x/y".
            val key = uURL.path

            val cachedMap = landingTabMap
            // A failed parse leaves the cache null, so the next call loads and parses the config
            // again.
            if (cachedMap != null) {
                cachedMap.get(key)
            } else run {
                val config = loadConfigUseCase()
                val type = object : TypeToken<ArrayMap<String, String?>?>() {}.type
                landingTabMap = gson.fromJson(
                    config.urlToTabMap as JsonObject,
                    type
                )
                landingTabMap?.get(key)
            }
        } catch (e: Exception) {
            TmoLog.e("<Card> Exception parsing Landing tab: ${e.message}")
            null
        }
    }
}
