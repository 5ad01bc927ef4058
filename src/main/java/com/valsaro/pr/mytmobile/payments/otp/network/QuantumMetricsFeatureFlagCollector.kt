/*
 * Collects feature-flag results for the Quantum Metrics flag. On success it extracts the
 * QUANTUM_METRICS flag from the returned Features and passes it to onSuccess, even if the flag is
 * null. On error it only logs, with no callback, and other result kinds are ignored. Each emitted
 * value goes through handleResult.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class QuantumMetricsFeatureFlagCollector(
    val onSuccess: (FeatureFlag?) -> Unit,
) : FlowCollector<RepositoryResult<Features, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<Features, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<OTP> getFeaturesUseCase API Succeeded")
                onSuccess(result.data.getFeatureFlag(Features.FeatureFlagName.QUANTUM_METRICS))
            }

            is RepositoryResult.Error -> {
                val errorCode = result.errorCode
                val errorMessage = result.errorBody?.message

                // The line is logged under the <OTP> tag with the same text as
                // OtpFeatureFlagCollector's failure log, so the two cannot be told apart by their
                // text.
                TmoLog.e("<OTP> getFeaturesUseCase API Failed with $errorCode $errorMessage")
            }

            else -> {
                // no-op
            }
        }
    }
}
