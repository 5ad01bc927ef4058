/*
 * Builds the SDK's single Retrofit instance for Koin: an OkHttp client with header, logging,
 * timeout and host interceptors, a Moshi converter with Kotlin reflection support, and a fixed
 * base URL. invoke forwards to createRetrofit, and the HostInterceptor comes from the same Koin
 * scope, so it must be declared there.
 */
package com.valsaro.giffensdk

import android.text.TextUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valsaro.giffensdk.network.HostInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit factory
 *
 * Constructs a Retrofit if one doesn't already exist
 * in application scope
 */
class RetrofitFactory: (@ParameterName("scope") Scope, @ParameterName("params") ParametersHolder) -> Retrofit {

    fun createRetrofit(scope: Scope, params: ParametersHolder): Retrofit {

        // Local interceptor that lets a single request replace the client's connect and read
        // timeouts, starting from the chain's current values.
        fun applyTimeouts(chain: Interceptor.Chain): Response {

            val req = chain.request()

            var connectTimeout = chain.connectTimeoutMillis()
            var readTimeout = chain.readTimeoutMillis()

            val connectNew = req.header("CONNECT_TIMEOUT")
            val readNew = req.header("READ_TIMEOUT")

            // Per-request timeouts can be overridden through the CONNECT_TIMEOUT and READ_TIMEOUT headers
            if (!TextUtils.isEmpty(connectNew)) connectTimeout = Integer.valueOf(connectNew!!)
            // Both header values are parsed as milliseconds; for example a READ_TIMEOUT of 5000
            // gives that call a 5 second read timeout while connect stays at 30000. A non-numeric
            // value throws NumberFormatException.
            if (!TextUtils.isEmpty(readNew)) readTimeout = Integer.valueOf(readNew!!)

            return chain
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .proceed(req)
        }

        // Application interceptors run in the order added, so HostInterceptor sees the request
        // after the transactionId header and the timeout overrides are applied.
        val client = OkHttpClient
            .Builder()
            .addInterceptor(GiffenSdkModule.headerInterceptor)
            .addInterceptor(
            HttpLoggingInterceptor(
                GiffenSdkModule.loggingLogger
            ).apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(::applyTimeouts)
            .addInterceptor(scope.get<HostInterceptor>())
            .readTimeout(30000, TimeUnit.MILLISECONDS)
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .build()

        // KotlinJsonAdapterFactory lets Moshi map Kotlin classes through reflection without
        // generated adapters.
        val moshi = Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        return Retrofit
            .Builder()
            .client(client)
            .baseUrl("https://api-devstg.example")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit {
        return createRetrofit(scope, parameters)
    }

    companion object {
        val instance = RetrofitFactory()
    }
}
