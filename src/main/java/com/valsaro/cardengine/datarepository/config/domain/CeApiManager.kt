/*
 * Resolves base URLs for each backend service from the client configuration and builds card engine
 * endpoint URLs from them. On every lookup the configuration's auth flag picks the auth or unauth
 * URL set. A null or empty URL falls back to the CeEndpoint.CeDefault base. The card, CTA and
 * single-card helpers append fixed paths to the card engine base, and the Apigee flow publishes
 * the current Apigee base.
 */
package com.valsaro.cardengine.datarepository.config.domain

import com.valsaro.cardengine.datarepository.config.domain.CeEndpoint.CeDefault.BASE
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object CeApiManager {

    /**
     * Captured once when the object initialises. If it is null then, every lookup uses the
     * defaults and getApigeeBaseUrlFlow throws.
     */
    private val apiServices: CeApiServices? =
        CeConfigurationManager.getClientConfiguration().apiServices
    private var apiUrls: CeApiUrls? = null

    private val apigeeBaseUrlState = MutableStateFlow("")
    private val exposedApigeeBaseUrl = apigeeBaseUrlState

    fun getApiBaseUrl(apiServiceName: APIServiceName): String {
        apiServices?.let {
            // The auth flag is re-read on each call, so changing it switches the URL set on the
            // next lookup.
            this.apiUrls =
                if (CeConfigurationManager.getClientConfiguration().auth) it.auth else it.unauth
        }
        val baseUrl: String? = when (apiServiceName) {
            APIServiceName.APIGEE -> apiUrls?.apigee
            APIServiceName.CARDENGINE -> apiUrls?.cardengine
            APIServiceName.ORCHESTRATOR -> apiUrls?.orchestrator
            // POSTMAN shares the card engine URL and, below, its default.
            APIServiceName.POSTMAN -> apiUrls?.cardengine
        }

        val selectedDefault: BASE = when (apiServiceName) {
            APIServiceName.APIGEE -> BASE.APIGEE
            APIServiceName.CARDENGINE -> BASE.CARD_ENGINE
            APIServiceName.ORCHESTRATOR -> BASE.ORCHESTRATOR
            APIServiceName.POSTMAN -> BASE.CARD_ENGINE
        }
        // Fall back to the built-in default when no URL is configured
        if (baseUrl.isNullOrEmpty()) {
            baseUrl.let {
                return CeEndpoint.CeDefault.getDefaultBaseUrl(selectedDefault)
            }
        }
        return baseUrl
    }

    @ExperimentalCoroutinesApi
    fun getApigeeBaseUrlFlow(): StateFlow<String> {
        apiServices?.let {
            // A non-null String always runs this let, so the exception below is reached only when
            // apiServices is null.
            getApiBaseUrl(APIServiceName.APIGEE)?.let { baseUrl ->
                apigeeBaseUrlState.value = baseUrl
                return exposedApigeeBaseUrl
            }
        }
        throw Exception("Api services not set yet! Make sure that config was loaded and values from config were set to ApiUrlManager!")
    }

    /**
     * The path is appended with no separator, so the base must end with a slash to give a
     * well-formed path.
     */
    fun getCardBaseUrl(): String =
        getApiBaseUrl(APIServiceName.CARDENGINE).plus("v1/evaluate/card")

    fun getCtaUrl(): String =
        getApiBaseUrl(APIServiceName.CARDENGINE).plus("v1/evaluate/cta/id/")

    fun getSingleCardBaseUrl(): String =
        getApiBaseUrl(APIServiceName.CARDENGINE).plus("v1/evaluate/card/id/")
}
