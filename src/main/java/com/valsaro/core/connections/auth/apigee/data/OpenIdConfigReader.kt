/*
 * Sets up a response reader so that a parsed OpenID configuration is emitted into the given
 * collector, while an error response throws NetworkException instead.
 */
package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.common.exception.NetworkException
import com.valsaro.core.connections.auth.apigee.data.remote.dto.ApigeeErrorResponse
import com.valsaro.core.connections.auth.apigee.data.remote.dto.OpenIdConfigDto
import com.valsaro.foundation.network.NetworkResponseReader
import kotlinx.coroutines.flow.FlowCollector

private fun NetworkResponseReader<OpenIdConfigDto, ApigeeErrorResponse>.readOpenIdConfig(
    collector: FlowCollector<OpenIdConfigDto>
) {
    onSuccess {
        collector.emit(it)
    }
    onError {
        throw NetworkException()
    }
}
