/*
 * Adds auth headers to each outgoing OkHttp request while a current auth token is held, and
 * otherwise forwards the request untouched. intercept builds the bearer and originator headers
 * first, merges them into the request's own headers, and passes that map with the method, URL and
 * body text to asdkWrapper to obtain a signed value. That value goes into an X-Authorization
 * header on a rebuilt request next to the two auth headers. The auth headers must exist before
 * signing so that the signed header map matches what is sent.
 */
package com.valsaro.core.networking

import androidx.annotation.VisibleForTesting
import com.valsaro.core.auth.AccessTokenStatus
import com.valsaro.core.auth.AsdkWrapper
import com.valsaro.core.auth.RequestMethod
import com.valsaro.foundation.network.utils.OkHttpUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class StandardAuthHeaderInterceptor(
   private val accessTokenStatus: AccessTokenStatus,
   private val asdkWrapper: AsdkWrapper //ASDK retriever class
): Interceptor {

    /**
     * Declared to throw IOException, which OkHttp lets an interceptor raise to fail the call.
     */
    @Throws(IOException::class)
    private fun requestPopToken(
        method: RequestMethod,
        url: String,
        headersMap: Map<String, String>,
        bodyString: String): String {
        return asdkWrapper.getPopToken(
            method,
            url,
            headersMap,
            bodyString,
            true
        )
    }

    @VisibleForTesting
    fun getAuthHeaders(): List<Pair<String, String>> {
        // Reads the token at call time, so both headers carry whatever value currentAuthToken
        // holds at that moment.
        return listOf(
            Pair(
                first = "Authorization",
                second = "Bearer " + accessTokenStatus.currentAuthToken.value?.jwtToken),
            Pair(
                first = "x-auth-originator",
                second = accessTokenStatus.currentAuthToken.value?.jwtToken.toString()
            )
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestProceed = chain.request()
        if(accessTokenStatus.currentAuthToken.value != null){
            val authHeaders = getAuthHeaders()

            // Connection and Host are dropped from the header map handed to signing.
            val requestHeaders = requestProceed.headers.toMap() -
                setOf(
                    "Connection",
                    "Host"
                )
            //Cast the request method to the RequestMethod for ASDK
            val method = RequestMethod.valueOf(requestProceed.method)
            val url = requestProceed.url.toString()
            // Adding the pairs overrides any request header with the same name, so the signed map
            // carries the auth values.
            val headersMap = requestHeaders + authHeaders
            // The body's serialized bytes as UTF-8; a request without a body signs an empty string.
            val bodyString = OkHttpUtils.bodyToString(requestProceed) ?: ""

            val popToken = requestPopToken(
                method = method,
                url = url,
                headersMap = headersMap,
                bodyString = bodyString
            )

            val request = requestProceed.newBuilder()
                .method(requestProceed.method, requestProceed.body) //Rebuild with same method and body as before.
            authHeaders.forEach {
                request.addHeader(it.first, it.second)
            }
            request.addHeader("X-Authorization", popToken)
            return chain.proceed(
                request.build()
            )
        }else{
            //No current auth token, just keep going
            return chain.proceed(requestProceed)
        }

    }
}
