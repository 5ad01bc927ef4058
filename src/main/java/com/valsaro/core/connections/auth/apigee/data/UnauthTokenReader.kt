/*
 * Acts as the callback for a token request's response. A successful body becomes an ApigeeToken,
 * which is checked against the repository's clock and then verified. Each verification result goes
 * to UnauthApigeeTokenCollector, which writes to the same downstream collector.
 */
package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.connections.auth.apigee.data.remote.dto.ApigeeErrorResponse
import com.valsaro.core.connections.auth.apigee.data.remote.dto.ApigeeResponseToken
import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import com.valsaro.foundation.network.NetworkResponseReader
import kotlinx.coroutines.flow.FlowCollector

// Emits null when the received token is already invalid or the request failed.
internal class UnauthTokenReader(
    private val repository: ApigeeRepositoryImpl,
    private val collector: FlowCollector<ApigeeToken?>
) :
    (NetworkResponseReader<ApigeeResponseToken, ApigeeErrorResponse>) -> Unit {

    override fun invoke(reader: NetworkResponseReader<ApigeeResponseToken, ApigeeErrorResponse>) {
        reader.onSuccess {
            val apigeeToken = ApigeeToken(this)
            // Validity is judged when the response is read, so a token that has already expired is
            // dropped before verification starts.
            if (apigeeToken.isValid(repository.timeProvider.currentTime).not()) {
                collector.emit(null)
                return@onSuccess
            }

            repository.verifyApigeeToken(apigeeToken)
                .collect(
                    UnauthApigeeTokenCollector(repository,apigeeToken,collector)
                )
        }

        reader.onError {
            collector.emit(null)
        }
    }
}
