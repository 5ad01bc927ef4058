package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.connections.auth.apigee.data.remote.dto.JWKS
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits fetched [JWKS] into the enclosing flow's collector.
 */
internal class JwksEmitter(
    private val flowCollector: FlowCollector<JWKS>
) {
    /**
     * Suspends until the downstream collector has taken the value; must be called from the flow
     * that owns the collector.
     */
    suspend fun emitJwks(jwks: JWKS) {
        flowCollector.emit(jwks)
    }
}
