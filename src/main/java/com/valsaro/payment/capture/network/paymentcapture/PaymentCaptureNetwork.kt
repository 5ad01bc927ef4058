/*
 * Builds one OkHttp client and one Retrofit instance for payment capture when constructed, and
 * hands out a single PaymentCaptureApiService created on first request. Application interceptors
 * run in the order they are added, so the logging interceptor, added last, sees each request after
 * the auth, client info, tracking, pop and backoff interceptors have handled it.
 */
package com.valsaro.payment.capture.network.paymentcapture

import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.network.apis.utils.PaymentCaptureConverterFactory
import com.valsaro.payment.capture.network.interceptors.HttpLoggingInterceptorFactory
import com.valsaro.payment.capture.utils.PaymentHelper
import com.valsaro.pr.network.interceptors.AuthHeaderInterceptor
import com.valsaro.pr.network.interceptors.BackoffInterceptor
import com.valsaro.pr.network.interceptors.ClientInfoInterceptor
import com.valsaro.pr.network.interceptors.PopInterceptor
import com.valsaro.pr.network.interceptors.TrackingHeadersInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

internal class PaymentCaptureNetwork(
    config: PaymentCaptureConfig,
    val paymentHelper: PaymentHelper,
) {
    private val retrofit: Retrofit

    init {
        // Connect and read each time out after 10 seconds, for every endpoint.
        val okHttpClient = OkHttpClient
            .Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .addInterceptor(
                AuthHeaderInterceptor(
                    paymentHelper.getIdToken(),
                    config.datToken
                )
            )
            .addInterceptor(ClientInfoInterceptor(config.clientVersion, config.deviceOS))
            .addInterceptor(TrackingHeadersInterceptor(config.traceId))
            .addInterceptor(PopInterceptor())
            .addInterceptor(
                BackoffInterceptor(
                    noRetryForStatusCodes = setOf(401, 400),
                    failOnAnyErrorStatusCode = false
                ),
            )
            .addInterceptor(HttpLoggingInterceptorFactory.build())
            .build()

        // Retrofit requires the base URL to end with a slash; the relative paths in
        // PaymentCaptureApiService resolve under it.
        retrofit = Retrofit.Builder()
            .baseUrl(paymentHelper.getPaymentCaptureNetworkBaseUrl())
            .client(okHttpClient)
            .addConverterFactory(PaymentCaptureConverterFactory.create())
            .build()
    }

    /**
     * Lazy, so the service proxy is built on the first getPaymentCaptureApiService call and the
     * same instance is returned afterwards.
     */
    private val paymentCaptureApiServiceLazy =
        lazy { retrofit.create(PaymentCaptureApiService::class.java) }

    fun getPaymentCaptureApiService() = paymentCaptureApiServiceLazy.value
}
