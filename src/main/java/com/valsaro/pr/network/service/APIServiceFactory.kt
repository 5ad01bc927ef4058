package com.valsaro.pr.network.service

import android.content.Context
import com.quantummetric.instrument.QuantumMetric
import com.squareup.moshi.Moshi
import com.valsaro.pr.network.apigee.repository.ApigeeRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepositoryImpl
import com.valsaro.pr.network.apigee.util.AESTool
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.headers.CommonHeaders.Companion.Header.X_DAT
import com.valsaro.pr.network.interceptors.AccessTokenInterceptor
import com.valsaro.pr.network.interceptors.ApigeeAuthenticator
import com.valsaro.pr.network.interceptors.ApigeeInterceptor
import com.valsaro.pr.network.interceptors.CommonHeadersInterceptor
import com.valsaro.pr.network.interceptors.CurlLoggingInterceptor
import com.valsaro.pr.network.interceptors.EmptyBodyInterceptor
import com.valsaro.pr.network.interceptors.HttpLoggingInterceptorBuilder
import com.valsaro.pr.network.interceptors.PopInterceptor
import com.valsaro.pr.network.interceptors.TrackingHeadersInterceptor
import com.valsaro.pr.network.utils.NetworkLog
import com.valsaro.pr.network.utils.RefreshHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Helper class for service factory that wires [ApigeeInterceptor] and [ApigeeAuthenticator] for OKHTTP and Retrofit
 *
 *
 * @param moshi Moshi object.
 * @param json Json object.
 * @param headers See [CommonHeaders]
 * @param context Application context for Android.
 * @param apigeeBaseUrlFlow Provide Apigee URL Flow [StateFlow]
 * @param datFlow [StateFlow] of the DAT header value
 * @param apigeeClientIdFlow [StateFlow] of the Apigee client id
 * @param timeoutSeconds Timeout seconds for OKHTTP
 * @param interactionId Identify the service request being invoked.
 */
internal class APIServiceFactory(
    moshi: Moshi,
    json: Json,
    val headers: CommonHeaders,
    private val context: Context,
    private val apigeeBaseUrlFlow: StateFlow<String>,
    private val datFlow: StateFlow<String>,
    private val apigeeClientIdFlow: StateFlow<String>,
    private val accessTokenFlow: StateFlow<String>,
    private val interactionId: String,
    private val timeoutSeconds: Long = 20L,
) : BaseServiceFactory(moshi, json) {

    /**
     * Empty companion object, so extension functions can be declared on it.
     */
    companion object

    // Instance of Apigee Repository, created on first use
    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Built once and shared by every client this factory creates, so all of them see one token
        // store; SYNCHRONIZED stops parallel create calls from building two.
        ApigeeRepository(
            apigeeBaseUrlFlow,
            datFlow,
            apigeeClientIdFlow,
            RefreshHelper(),
            headers,
            TokenStoreRepositoryImpl(context, AESTool(context))
        )
    }

    /**
     * Every call returns the same instance.
     */
    fun getRepository(): ApigeeRepository {
        return repositoryLazy.value
    }

    override fun <T> create(baseUrl: String, serviceType: Class<T>, isAuthenticated: Boolean, moshiLegacy: Boolean?): T {

        /**
         * OkHttp client builder. Add interceptors as required.
         */
        val builder = OkHttpClient.Builder()
        // Connect and read both use timeoutSeconds, 20 seconds unless given.
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)

        val commonInterceptor = EmptyBodyInterceptor()
        // Application interceptors run in the order added; this one runs first, before any header
        // is added.
        builder.addInterceptor(commonInterceptor)

        /**
         * Add headers
         */
        CommonHeadersInterceptor(headers()).also {
            builder.addInterceptor(it)
        }

        /**
         * Add dat header
         */
        Interceptor { chain ->
            val newRequest = chain.request().newBuilder()
                .addHeader(X_DAT.key, datFlow.value)
                .build()

            // datFlow is read on each request, so a changed DAT value applies without rebuilding
            // the client.
            chain.proceed(newRequest)
        }.also {
            builder.addInterceptor(it)
        }

        /**
         * Add authentication headers here.
         */
        val authInterceptor = if (isAuthenticated) {
            // Add interceptor to authenticate with token
            AccessTokenInterceptor(accessTokenFlow)
        } else {
            // The authenticator, which runs on a 401, is set only for the Apigee path;
            // token-authenticated clients get no automatic retry.
            builder.authenticator(ApigeeAuthenticator(getRepository()))
            NetworkLog.d("APIServiceFactory - make HttpClient, add interceptor with ApigeeRepository: ${getRepository().hashCode()}")
            // Add Apigee interceptor to authenticate with Apigee token
            ApigeeInterceptor(getRepository())
        }
        // Auth is added before tracking headers so the Authorization header is already present
        // when TrackingHeadersInterceptor reads the session id from it.
        builder.addInterceptor(authInterceptor)

        /**
         * Add Tracking headers here.
         */
        TrackingHeadersInterceptor(interactionId).also {
            builder.addInterceptor(it)
        }

        /**
         * Add POP header if required.
         */
        PopInterceptor().also {
            // Added after tracking headers, so the pop is computed on a request that already has
            // them.
            builder.addInterceptor(it)
        }

        /**
         * Add raw logging interceptor (for CURL script)
         */
        CurlLoggingInterceptor().also {
            // Last application interceptor, so the logged curl shows all headers added above.
            builder.addInterceptor(it)
        }

        /**
         * Add logging here, if desired.
         */
        builder.addNetworkInterceptor(HttpLoggingInterceptorBuilder.build())

        // Network interceptors run after the application ones and see the request as sent on the
        // wire.
        builder.addNetworkInterceptor(QuantumMetric.getOkHttp3Interceptor())

        /**
         * Build the HttpClient.
         */
        val httpClient = builder.build()

        /**
         * Create the adapter for the API service, using the [httpClient].
         */
        return buildNetworkAdapter(baseUrl, serviceType, httpClient, moshiLegacy)
    }
}
