package com.valsaro.pr.network.interceptors

import com.valsaro.pr.network.apigee.repository.ApigeeRepository
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the Apigee token (cached, or fetched when there is none), its session
 * id and a PoP signature. A request without a token goes out unsigned; the server's 401 then
 * reaches [ApigeeAuthenticator].
 */
class ApigeeInterceptor(val apigeeRepository: ApigeeRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = runBlocking { apigeeRepository.getToken() }
        if (token.isBlank()) return chain.proceed(chain.request())
        val request = chain.request()
            .signWithToken(token)
            .addSessionId(token)
            .signWithPop()
        return chain.proceed(request)
    }
}
