/*
 * Groups two Apollo interceptors that rewrite each outgoing GraphQL request and then pass it down
 * the chain. HeaderIntercept asks StandardHeadersProvider for common headers keyed by the optional
 * workflow ids and adds them to the request. SigningIntercept copies the request's current headers
 * into a map and asks the provider for a pop token computed over the network type, HTTP method,
 * URL and those headers, then adds the result as a header. Since signing reads only headers
 * already on the request, the common headers are covered only if HeaderIntercept runs earlier in
 * the chain.
 */
package com.valsaro.core.connections.network.graphql

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.valsaro.core.connections.network.headers.NetworkType
import com.valsaro.core.connections.network.headers.StandardHeadersProvider
import kotlinx.coroutines.flow.Flow

object ApolloHeadersIntercepts {
    class HeaderIntercept(
        private val standardHeadersProvider: StandardHeadersProvider, private val workFlowId: String? = null, private val subWorkFlow: String? = null
    ) : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> {
            // Headers are fetched anew for every request.
            val commonHeaders = standardHeadersProvider.getCommonHeaders(workFlowId, subWorkFlow)

            // Create a new builder and add the header
            val newRequest =
                request.newBuilder(request.operation).apply() {
                    commonHeaders.forEach { entry ->
                        addHttpHeader(entry.key, entry.value)
                    }
                }.build()

            // Proceed to the next interceptor in the chain
            return chain.proceed(newRequest)
        }
    }

    class SigningIntercept(
        private val networkType: NetworkType, private val standardHeadersProvider: StandardHeadersProvider, private val requestUrl: String
    ) : ApolloInterceptor {
        override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> {

            val newRequestBuilder = request.newBuilder().httpMethod(request.httpMethod)
            // When the request has no header list, no token is requested and popTokenHeaders stays
            // null.
            val popTokenHeaders =
                request.httpHeaders?.let { reqHeaders ->
                    val headersMap = mutableMapOf<String, String>()
                    // Duplicate header names collapse to the last value seen, e.g. two "Accept"
                    // headers leave only the second.
                    reqHeaders.forEach { headersMap[it.name] = it.value }
                    // A request without an HTTP method is signed as POST.
                    standardHeadersProvider.getPopToken(networkType, request.httpMethod?.name ?: "POST", requestUrl, headersMap, null)
                }
            val headerName = popTokenHeaders?.first ?: ""
            val headerValue = popTokenHeaders?.second ?: ""

            // Add the pop token in the request
            newRequestBuilder.addHttpHeader(headerName, headerValue)

            // Proceed to the next interceptor in the chain
            val newRequest = newRequestBuilder.build()
            return chain.proceed(newRequest)
        }
    }
}
