/*
 * Rewrites the host of each outgoing OkHttp request to one chosen per environment, keeping its
 * scheme, port, path and query. Both setters write the same volatile field, so the latest call
 * sets the host for all later requests.
 */
package com.valsaro.giffensdk.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostInterceptor : Interceptor {
    @Volatile
    private var host: String? = "https://api.carrier.example/".toHttpUrlOrNull()?.host

    /**
     * Any value other than STAGE, null included, selects the production host.
     */
    fun setApisHost(environment: String?) {
        host = when (environment) {
            "STAGE" -> "https://api-stage.carrier.example".toHttpUrlOrNull()?.host
            else -> "https://api.carrier.example/".toHttpUrlOrNull()?.host
        }
    }

    fun setAcmsHost(environment: String?) {
        host = when (environment) {
            "STAGE" -> "https://acms-stage.carrier.example".toHttpUrlOrNull()?.host
            else -> "https://acms.carrier.example".toHttpUrlOrNull()?.host
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        host?.let {
            val newUrl = request.url.newBuilder()
                .host(it)
                .build()
            request = request.newBuilder().url(newUrl).build()
        }
        return chain.proceed(request)
    }
}
