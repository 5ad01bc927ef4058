/*
 * Creates Retrofit services over a plain OkHttp client that only applies ContentTypeInterceptor
 * and logging. Both create overloads behave the same way: isAuthenticated is ignored, each call
 * builds a fresh client, and moshiLegacy picks the converter in buildNetworkAdapter.
 */
package com.valsaro.pr.network.service

import com.squareup.moshi.Moshi
import com.valsaro.pr.network.interceptors.ContentTypeInterceptor
import com.valsaro.pr.network.interceptors.CurlLoggingInterceptor
import com.valsaro.pr.network.interceptors.HttpLoggingInterceptorBuilder
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

class ConfigServiceFactory(moshi: Moshi, json: Json) : BaseServiceFactory(moshi, json) {

    /**
     * moshiLegacy defaults to true and selects Moshi, while false or null falls back to the Kotlin
     * serialization converter.
     */
    fun <T> create(
        baseUrl: String,
        serviceType: Class<T>,
        moshiLegacy: Boolean? = true
    ): T {
        return buildNetworkAdapter(
            baseUrl = baseUrl,
            serviceType = serviceType,
            httpClient = buildHttpClient(),
            moshiLegacy = moshiLegacy
        )
    }

    override fun <T> create(
        baseUrl: String,
        serviceType: Class<T>,
        isAuthenticated: Boolean,
        moshiLegacy: Boolean?
    ): T {
        return buildNetworkAdapter(
            baseUrl = baseUrl,
            serviceType = serviceType,
            httpClient = buildHttpClient(),
            moshiLegacy = moshiLegacy
        )
    }

    /**
     * No timeouts are set here, so the OkHttp defaults apply.
     */
    private fun buildHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // add content type and logging interceptors
        builder.addInterceptor(ContentTypeInterceptor())
        // The curl logger is added after ContentTypeInterceptor, so it logs the request with any
        // changes that interceptor made.
        builder.addInterceptor(CurlLoggingInterceptor())
        builder.addNetworkInterceptor(HttpLoggingInterceptorBuilder.build())

        return builder.build()
    }
}
