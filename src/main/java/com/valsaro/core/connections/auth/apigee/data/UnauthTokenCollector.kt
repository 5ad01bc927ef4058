/*
 * Maps a token verification result onto the token flow. A verified token is forwarded, a failed
 * one becomes null, and any other status emits nothing.
 */
package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.connections.auth.apigee.domain.ApigeeSuccessToken
import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import com.valsaro.core.connections.auth.apigee.domain.TokenVerifyStatus
import kotlinx.coroutines.flow.FlowCollector

private class UnauthTokenCollector(
    private val impl: ApigeeRepositoryImpl,
    private val token: ApigeeToken,
    private val collector: FlowCollector<ApigeeToken?>,
) : FlowCollector<ApigeeSuccessToken> {

    override suspend fun emit(value: ApigeeSuccessToken) {
        when (value.verifyStatus) {
            TokenVerifyStatus.SUCCESS -> {
                // Only a fully trusted token is saved to the data store before it is emitted;
                // SUCCESS_WITHOUT_TRUST forwards it unsaved.
                impl.dataStore.saveToken(token)
                collector.emit(token)
            }
            TokenVerifyStatus.SUCCESS_WITHOUT_TRUST -> collector.emit(token)
            TokenVerifyStatus.FAIL -> collector.emit(null)
            else -> Unit
        }
    }
}
