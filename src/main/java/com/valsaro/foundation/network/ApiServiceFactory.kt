/*
 * Builds Retrofit service implementations on two OkHttp clients that differ only in whether HTTP
 * logging prints response bodies. Both clients are built once, when the factory is constructed,
 * from the same constructor settings. Each create() call pairs a fresh Retrofit instance with one
 * of those clients. Each client gets its own interceptor instances, so runtime state such as the
 * cellular flag has to be pushed into both through updateNetworkTransport.
 */
package com.valsaro.foundation.network

import com.valsaro.foundation.network.calladapters.NetworkResponseAdapterFactory
import com.valsaro.foundation.network.interceptors.CurlLoggingInterceptor
import com.valsaro.foundation.network.interceptors.EmptyBodyInterceptor
import com.valsaro.foundation.network.interceptors.HeadersInterceptor
import com.valsaro.foundation.network.interceptors.HttpLoggingInterceptorBuilder
import com.valsaro.foundation.network.interceptors.NetworkTransportInterceptor
import com.valsaro.foundation.network.interceptors.SigningInterceptor
import com.valsaro.foundation.network.interceptors.SpaceEncodingInterceptor
import com.valsaro.foundation.network.interceptors.TrackingHeadersInterceptor
import com.valsaro.foundation.network.utils.buildConverterFactory
import com.valsaro.foundation.network.utils.init
import com.valsaro.foundation.network.utils.NetworkAnalytics
import com.valsaro.foundation.network.utils.NetworkCallEventListener
import com.valsaro.foundation.network.utils.NetworkLogger
import com.valsaro.foundation.network.utils.SpaceEncodingType

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json

import okhttp3.Call
import okhttp3.CertificatePinner
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit

/**
 * Network layer factory.
 *
 * Builds two OkHttp clients at construction time:
 * - **loggingClient** — logs response bodies
 * - **plainClient** — does not log response bodies
 *
 * Callers choose which client to use via `create(logResponseBody = ...)`.
 */
class ApiServiceFactory(
    private val json: Json = Json.init(),
    private val certPins: Map<String, List<String>> = mapOf(),
    private val commonHeaders: Map<String, String> = mapOf(),
    private val requestSigner: ((scheme: String, url: String, headers: Map<String, String>, body: String?) -> Pair<String, String>)? = null,
    private val timeout: Long = DEFAULT_TIMEOUT,
    private val logger: NetworkLogger,
    private val analytics: NetworkAnalytics,
    private val spaceEncodingType: SpaceEncodingType = DEFAULT_SPACE_ENCODING,
    private val isCellular: Boolean = false,
    private val extraNetworkInterceptors: List<Interceptor> = emptyList(),
    private vararg val dynamicHeaders: StateFlow<Pair<String, String>?>
) {

    /**
     * These initialize in declaration order after the constructor properties, so buildClient
     * already sees every setting; every later create() call reuses the two clients.
     */
    private val loggingClient: OkHttpClient = buildClient(logResponseBody = true)
    private val plainClient: OkHttpClient = buildClient(logResponseBody = false)

    private fun createCertificatePinner(): CertificatePinner {
        val builder: CertificatePinner.Builder = CertificatePinner.Builder()
        // Each hostname is registered with all of its pins in a single add call.
        certPins.forEach { (hostname: String, pins: List<String>) ->
            builder.add(hostname, *pins.toTypedArray())
        }
        return builder.build()
    }

    /**
     * Application interceptors run in the order added: empty-body handling, common headers,
     * dynamic headers, tracking headers, optional signing, curl logging, then space encoding.
     * Network interceptors run later, on the request actually sent over the connection: HTTP
     * logging, then transport, then the extra ones.
     */
    private fun buildClient(logResponseBody: Boolean): OkHttpClient = OkHttpClient.Builder()
        .eventListenerFactory { call: Call ->
            NetworkCallEventListener(analytics, logger)
        }.apply {
            // Pinning is installed only when at least one host has pins; otherwise the client
            // keeps OkHttp's unpinned default.
            certPins.takeIf { pins -> pins.isNotEmpty() }
                ?.let {
                    certificatePinner(certificatePinner = createCertificatePinner())
                }
        }
        .connectTimeout(timeout = timeout, unit = TimeUnit.SECONDS)
        .readTimeout(timeout = timeout, unit = TimeUnit.SECONDS)
        .callTimeout(timeout = timeout, unit = TimeUnit.SECONDS)
        .addInterceptor(interceptor = EmptyBodyInterceptor())
        .apply {
            commonHeaders.takeIf { it.isNotEmpty() }
                ?.let {
                    addInterceptor(interceptor = HeadersInterceptor(headers = it.toHeaders()))
                }
        }
        .apply {
            // Each flow gets its own interceptor, which reads the flow's current value on every
            // request. Header changes therefore apply to later calls without rebuilding the
            // client, and a null value sends the request unchanged.
            dynamicHeaders.forEach { headerFlow ->
                addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val header = headerFlow.value
                        return if (header != null) {
                            // addHeader appends rather than replaces, so a same-named header set
                            // earlier in the chain is kept alongside this one.
                            val req = chain.request().newBuilder()
                                .addHeader(header.first, header.second)
                                .build()
                            chain.proceed(req)
                        } else chain.proceed(chain.request())
                    }
                })
            }
        }
        .addInterceptor(interceptor = TrackingHeadersInterceptor(json = json))
        .apply { requestSigner?.let { addInterceptor(SigningInterceptor(signer = it)) } }
        .addInterceptor(interceptor = CurlLoggingInterceptor(logger = logger))
        .addNetworkInterceptor(interceptor = HttpLoggingInterceptorBuilder.build(logger, logResponseBody))
        .addNetworkInterceptor(interceptor = NetworkTransportInterceptor(isCellular, logger))
        .addInterceptor(interceptor = SpaceEncodingInterceptor(spaceEncodingType = spaceEncodingType))
        .apply { extraNetworkInterceptors.forEach { addNetworkInterceptor(it) } }
        .build()

    /**
     * A new Retrofit is built on each create() call; only the OkHttp client is shared between
     * them.
     */
    private fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(NetworkResponseAdapterFactory(logger = logger))
        .addConverterFactory(json.buildConverterFactory())
        .client(client)
        .build()

    /**
     * logResponseBody defaults to true, so callers get the body-logging client unless they pass
     * false.
     */
    fun <T> create(
        baseUrl: String,
        serviceType: Class<T>,
        logResponseBody: Boolean = true
    ): T = buildRetrofit(baseUrl, selectClient(logResponseBody)).create(serviceType)

    private fun selectClient(logResponseBody: Boolean): OkHttpClient =
        if (logResponseBody) loggingClient else plainClient

    /**
     * Updates the cellular transport state for both cached clients.
     */
    fun updateNetworkTransport(isCellular: Boolean) {
        (loggingClient.networkInterceptors.filterIsInstance<NetworkTransportInterceptor>().firstOrNull())
            ?.isCellularTransport = isCellular
        (plainClient.networkInterceptors.filterIsInstance<NetworkTransportInterceptor>().firstOrNull())
            ?.isCellularTransport = isCellular
    }
}

/**
 * The value is in seconds and applies separately to connect, read and the whole call, so with 20 a
 * single call is cut off after 20 s in total.
 */
const val DEFAULT_TIMEOUT: Long = 20

val DEFAULT_SPACE_ENCODING = SpaceEncodingType.PERCENT_ESCAPED
