/*
 * Builds Retrofit services on an OkHttp client configured from a timeout and an auto-refresh flag
 * stored on the factory. The public create first writes its arguments into that shared state and
 * then reads the client property. That property builds a new client from the current values. The
 * overriding create forwards to it with the stored timeout, so later calls on one factory inherit
 * settings left by earlier ones.
 */
package com.valsaro.pr.network.apigee.network.tokenservice

import com.squareup.moshi.Moshi
import com.valsaro.pr.network.apigee.tokenservice.model.LibraryConfig
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.interceptors.BackoffInterceptor
import com.valsaro.pr.network.interceptors.CommonHeadersInterceptor
import com.valsaro.pr.network.interceptors.CurlLoggingInterceptor
import com.valsaro.pr.network.interceptors.HttpLoggingInterceptorBuilder
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.pr.network.utils.Backoff
import com.valsaro.pr.network.utils.KotlinConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

class NetworkFactory(private val commonHeaders: CommonHeaders) : BaseServiceFactory(Moshi.Builder().build(), Json.Default) {
    private var timeout = 20L
    /**
     * A computed getter with no backing field, so each read builds a separate client from whatever
     * timeout and autoRefresh hold at that moment.
     */
    private val client: OkHttpClient get() = buildHttpClient()
    private var autoRefresh = false

    @ExperimentalSerializationApi
    fun <T> create(serviceType: Class<T>, timeoutSeconds: String?, refreshStrategy: String?): T {
        // A null or non-numeric value such as "abc" keeps the previous timeout, which starts at 20
        // seconds.
        timeoutSeconds?.toLongOrNull()?.let { parsedTimeout ->
            timeout = parsedTimeout
        }
        // Only AUTO changes the flag. Any other value leaves it as set before, so once true it
        // stays true for later clients.
        if (refreshStrategy == LibraryConfig.RefreshStrategy.AUTO.name) {
            autoRefresh = true
        }
        // Calls pass full URLs via @Url, so the base URL is only a placeholder Retrofit requires
        val retrofitBuilder = Retrofit.Builder()
            .client(client)
            .addConverterFactory(KotlinConverterFactory.create())
            .baseUrl("http://not.require" )


        return retrofitBuilder
            .build()
            .create(serviceType)
    }

    /**
     * baseUrl, isAuthenticated and moshiLegacy are ignored. Passing MANUAL here does not clear an
     * earlier AUTO.
     */
    override fun <T> create(baseUrl: String, serviceType: Class<T>, isAuthenticated: Boolean, moshiLegacy: Boolean?): T =
       create(serviceType, timeout.toString(), LibraryConfig.RefreshStrategy.MANUAL.name)


    private fun buildHttpClient() =
        OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .addInterceptor(CommonHeadersInterceptor(commonHeaders()))
                .addInterceptor(BackoffInterceptor(Backoff(),  (300..399).toSet(),autoRefresh))
            .addNetworkInterceptor(HttpLoggingInterceptorBuilder.build())
            .addInterceptor(CurlLoggingInterceptor()).build()
}
