package com.valsaro.pr.network.service

import com.squareup.moshi.Moshi
import com.valsaro.pr.network.interceptors.AdobeInterceptor
import com.valsaro.pr.network.interceptors.HttpLoggingInterceptorBuilder
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Helper class for service factory that wires [AdobeInterceptor]
 *
 *
 * @param moshi Moshi object.
 * @param json Json object.
 */
internal class AdobeServiceFactory(
    moshi: Moshi,
    json: Json,
) : BaseServiceFactory(moshi, json) {

   /**
    * Defaults to Moshi; there is no authentication, so isAuthenticated has no effect in the
    * override either.
    */
   fun <T> create(baseUrl: String, serviceType: Class<T>, moshiLegacy: Boolean? = true): T {
       val httpClient = buildHttpClient()
       return buildNetworkAdapter(baseUrl, serviceType, httpClient, moshiLegacy)
    }

   override fun <T> create(baseUrl: String, serviceType: Class<T>, isAuthenticated: Boolean, moshiLegacy: Boolean?): T {
       // isAuthenticated is ignored; every client here is built the same way.
       val httpClient = buildHttpClient()
       return buildNetworkAdapter(baseUrl, serviceType, httpClient, moshiLegacy)
    }

    /**
     * A new client, with its own connection pool, is built on every create call; no timeouts are
     * set, so OkHttp defaults apply.
     */
    fun buildHttpClient(): OkHttpClient {
        /**
         * OkHttp client builder. Add any interceptors, per the use cases.
         */
        val builder = OkHttpClient.Builder()

        AdobeInterceptor().also {
            // The only application interceptor; no common or tracking headers are added.
            builder.addInterceptor(it)
        }

        /**
         * Add logging here.
         */
        builder.addNetworkInterceptor(HttpLoggingInterceptorBuilder.build())

        /**
         * Build the HttpClient.
         */
        val httpClient = builder.build()

        return httpClient
    }
}
