/*
 * Builds a Retrofit client for BraavosApiService whose OkHttp stack runs a fixed chain of
 * interceptors on every request, covering content type, auth, client info, tracking and logging.
 * The tokens, trace id and client version are fixed inside the interceptors at build time, so a
 * change to any of them needs a new call to getBraavosApiService.
 */
package com.valsaro.payment.capture.network.apis

import com.valsaro.payment.capture.network.apis.retrofitInterfaces.BraavosApiService
import com.valsaro.payment.capture.network.apis.utils.PaymentCaptureConverterFactory
import com.valsaro.payment.capture.network.interceptors.HttpLoggingInterceptorFactory
import com.valsaro.pr.network.interceptors.AuthHeaderInterceptor
import com.valsaro.pr.network.interceptors.BackoffInterceptor
import com.valsaro.pr.network.interceptors.ClientInfoInterceptor
import com.valsaro.pr.network.interceptors.ContentTypeInterceptor
import com.valsaro.pr.network.interceptors.PopInterceptor
import com.valsaro.pr.network.interceptors.TrackingHeadersInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit

internal object PaymentApiNetwork {

    /**
     * Each call creates a fresh OkHttpClient and Retrofit instance; nothing is cached between
     * calls.
     */
    fun getBraavosApiService(baseUrl: String, idToken: String, datToken: String, traceId: String, clientVersion: String): BraavosApiService {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
        // OkHttp runs these in the order added, so the logging interceptor, added last, sees the
        // request after the others have changed it.
        val interceptors: Array<Interceptor> = arrayOf(
            ContentTypeInterceptor(),
            AuthHeaderInterceptor(idToken, datToken),
            ClientInfoInterceptor(clientVersion, "Android"),
            TrackingHeadersInterceptor(traceId),
            PopInterceptor(),
            BackoffInterceptor(responseCodes = setOf(401), retryEnabled = false),
            HttpLoggingInterceptorFactory.build(),
        )
        // Only the connect and read timeouts are set, and other timeouts keep OkHttp defaults.
        val okbuilder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)

        interceptors.forEach(okbuilder::addInterceptor)
        // The converter factory decides how response bodies are parsed into the model types.
        return builder.client(okbuilder.build())
            .addConverterFactory(PaymentCaptureConverterFactory.create())
            .build()
            .create(BraavosApiService::class.java)
    }
}
