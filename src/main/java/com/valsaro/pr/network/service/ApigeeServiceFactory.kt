/*
 * Builds one shared OkHttp client for each factory instance and uses it to make Retrofit proxies
 * for ApigeeApiService. The client is created eagerly when the factory is constructed, so every
 * service returned by create() has the same timeouts, common headers and logging, whatever base
 * URL it is given.
 */
package com.valsaro.pr.network.service

import com.valsaro.pr.network.apigee.ApigeeApiService
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.interceptors.CommonHeadersInterceptor
import com.valsaro.pr.network.interceptors.CurlLoggingInterceptor
import com.valsaro.pr.network.interceptors.HttpLoggingInterceptorBuilder
import com.valsaro.pr.network.utils.KotlinConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Helper class for service factory.
 *
 * @param headers See [CommonHeaders]
 */
class ApigeeServiceFactory(private val headers: CommonHeaders) {

    // OKHTTP client
    private val client = buildHttpClient()

    /**
     * Create the apigee HTTP client
     */
    private fun buildHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // The 20-second value is fixed here and does not come from a constructor parameter.
        val timeoutSeconds: Long = 20
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)

        CommonHeadersInterceptor(headers()).apply {
            builder.addInterceptor(this)
        }

        /**
         * Add raw logging interceptor (for CURL script)
         */
        CurlLoggingInterceptor().also {
            // Application interceptors run in the order they are added, so the curl logger sees
            // the request after the common headers are applied.
            builder.addInterceptor(it)
        }

        /**
         * Add logging here.
         */
        builder.addNetworkInterceptor(HttpLoggingInterceptorBuilder.build())

        return builder.build()
    }

    /**
     * Create an [ApigeeApiService] instance.
     */
    fun create(baseUrl: String): ApigeeApiService {
        // A new Retrofit is built on each call but reuses the shared client, and Retrofit rejects
        // a baseUrl whose path does not end in a slash.
        val retrofit = Retrofit.Builder()
            .client(client)
            .addConverterFactory(KotlinConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
        return retrofit.create(ApigeeApiService::class.java)
    }
}
