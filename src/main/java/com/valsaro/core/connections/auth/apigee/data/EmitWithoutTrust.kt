/*
 * Turns a failed verification into a normal emission. The error is only logged at debug level, and
 * the collector still receives the token, marked as accepted without trust.
 */
package com.valsaro.core.connections.auth.apigee.data

import android.util.Log
import com.valsaro.core.connections.auth.apigee.domain.ApigeeSuccessToken
import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import com.valsaro.core.connections.auth.apigee.domain.TokenVerifyStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApigeeSuccessToken>.emitWithoutTrust(
    it: ApigeeToken,
    e: Throwable,
) {
    Log.d("TMO_ApigeeRepository","Apigee Verification Error: $e")
    // The token passes through unchanged; only its status records that verification failed.
    emit(ApigeeSuccessToken(it,TokenVerifyStatus.SUCCESS_WITHOUT_TRUST))
}
