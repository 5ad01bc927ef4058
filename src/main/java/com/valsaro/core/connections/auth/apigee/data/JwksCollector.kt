/*
 * Fetches the key set that an OpenID configuration points to and passes it to a downstream
 * collector. Each config emitted upstream that has a jwksUri triggers one getJWKS call through the
 * unauthenticated API. A parsed success is forwarded, and an error response ends the flow with
 * NetworkException.
 */
package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.common.exception.NetworkException
import com.valsaro.core.connections.auth.apigee.data.remote.dto.ApigeeErrorResponse
import com.valsaro.core.connections.auth.apigee.data.remote.dto.JWKS
import com.valsaro.core.connections.auth.apigee.data.remote.dto.OpenIdConfigDto
import com.valsaro.foundation.network.NetworkResponseReader
import kotlinx.coroutines.flow.FlowCollector

private class JwksCollector(
    private val impl: ApigeeRepositoryImpl,
    private val collector: FlowCollector<JWKS?>,
) : FlowCollector<OpenIdConfigDto?> {

    override suspend fun emit(value: OpenIdConfigDto?) {
        value?.jwksUri?.let {
            val apiResponse = impl.unauthApigeeApi.getJWKS(it)
            val reader = NetworkResponseReader<JWKS, ApigeeErrorResponse>()
            reader.read(apiResponse) {
                onSuccess {
                    // Here it is the parsed JWKS, which shadows the jwksUri bound by the outer
                    // let.
                    collector.emit(it)
                }
                onError {
                    throw NetworkException()
                }
            }
        }
        // A missing config or jwksUri yields only null.
        if (value?.jwksUri == null) collector.emit(null)
    }
}
