package com.valsaro.pr.network.service

import com.squareup.moshi.Moshi
import com.valsaro.pr.network.calladapter.NetworkResponseAdapterFactory
import com.valsaro.pr.network.calladapter.NullOnEmptyConverterFactory
import com.valsaro.pr.network.utils.KotlinConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Base service factory class
 *
 */
abstract class BaseServiceFactory(private val moshi: Moshi, private val json: Json) {
    /**
     * moshiLegacy defaults to true, so callers get Moshi unless they opt out.
     */
    abstract fun <T> create(baseUrl: String, serviceType: Class<T>, isAuthenticated: Boolean, moshiLegacy: Boolean? = true): T

    /**
     * Create the network adapter for the given [baseUrl] and [serviceType] using the specified [httpClient].
     *
     * @param baseUrl The base URL for the network requests (e.g. https://api.example.com/v1/)
     * @param serviceType The service interface to create the adapter for
     * @param httpClient The OkHttpClient used for the network calls.
     */
    fun <T> buildNetworkAdapter(baseUrl: String, serviceType: Class<T>, httpClient: OkHttpClient, moshiLegacy: Boolean?): T {
       /**
         * Create the adapter for the API service. Moshi is used only when [moshiLegacy] is true,
         * otherwise the Kotlin serialization converter is used.
         */
        val tokenService: Retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(NullOnEmptyConverterFactory)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(
                moshiLegacy?.let { isMoshiLegacyNotNull ->
                    if (isMoshiLegacyNotNull) {
                        // Retrofit uses the first converter that accepts a type;
                        // NullOnEmptyConverterFactory comes before this one, so empty bodies are
                        // handled there before Moshi or Kotlin serialization sees them.
                        MoshiConverterFactory.create(moshi)
                    } else {
                        // false selects Kotlin serialization; a null moshiLegacy selects it too,
                        // by the elvis branch.
                        KotlinConverterFactory.create(json)
                    }
                } ?: KotlinConverterFactory.create(json)
            )
            .client(httpClient)
            .build()

        // Retrofit is rebuilt per call; nothing is cached.
        return tokenService.create(serviceType)
    }

}
