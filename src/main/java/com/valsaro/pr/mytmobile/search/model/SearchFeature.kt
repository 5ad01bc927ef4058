/*
 * Singleton that reads the "search" section of the app configuration into a SearchConfig once, on
 * first access, and builds the search endpoint URLs from two configured base URLs. Moshi is
 * injected lazily from Koin and first resolved while config is initialised, so Koin must be
 * started before this object is touched.
 */
package com.valsaro.pr.mytmobile.search.model

import com.google.gson.JsonElement
import com.squareup.moshi.Moshi
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SearchFeature : KoinComponent {
    private val searchJson: JsonElement? = AppConfiguration.configuration?.get("search")

    private val moshi: Moshi by inject()

    private val baseUrl: String = AppConfiguration.getOrchestratorUrl()

    private val contentBaseUrl: String = AppConfiguration.getARCUrl()

    /**
     * The Gson element is turned back into JSON text for Moshi to parse; a null parse result falls
     * back to SearchConfig() defaults.
     */
    val config: SearchConfig = moshi.adapter(SearchConfig::class.java).fromJson(searchJson.toString())
        ?: SearchConfig()

    init {
        TmoLog.d("<Search> feature base URL: $baseUrl, content baseUrl: $contentBaseUrl")
    }

    /**
     * Each URL is rebuilt on every read; no slash is inserted before "1.0" here, whereas the
     * baseUrl endpoints below add one.
     */
    val contentUrl get() = "${contentBaseUrl}1.0/evaluate/card/arc/content/id/searchContent"
    val coveoAnalyticsUrl get() = "$baseUrl/v1/search/analytics"
    val searchUrl get() = "$baseUrl/v1/search"
    val suggestionsUrl get() = "$baseUrl/v1/search/suggest"
    val topSuggestionsUrl get() = "$baseUrl/v1/search/topSuggestions"
}
