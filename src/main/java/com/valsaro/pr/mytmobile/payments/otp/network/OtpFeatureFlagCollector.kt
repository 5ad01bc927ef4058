/*
 * Collects feature-flag results for the OTP flow and routes each one to one of two callbacks. On
 * success it looks up the OTP flag in the returned Features and hands it to onSuccess, even if the
 * flag is null. On error it logs the failure and reshapes it into a PaymentGenericErrorResponse
 * for onFailure. emit sends every value to handleResult, so the callbacks can fire once for each
 * emitted result.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class OtpFeatureFlagCollector(
    val onSuccess: (FeatureFlag?) -> Unit,
    val onFailure: (PaymentGenericErrorResponse) -> Unit,
) : FlowCollector<RepositoryResult<Features, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<Features, CommonApiError>) {
        // Results that are neither Success nor Error fall to the else branch and fire no callback.
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<OTP> getFeaturesUseCase API Succeeded")
                // onSuccess accepts a null flag, so a missing OTP flag is still reported as a
                // success, not a failure.
                onSuccess(result.data.getFeatureFlag(Features.FeatureFlagName.OTP))
            }

            is RepositoryResult.Error -> {
                val errorCode = result.errorCode
                // The message is null when the error body is absent, so message may be null.
                val errorMessage = result.errorBody?.message

                TmoLog.e("<OTP> getFeaturesUseCase API Failed with $errorCode $errorMessage")

                // Only the code and message are carried over, and the second field is left null.
                onFailure(
                    PaymentGenericErrorResponse(
                        errorCode = errorCode,
                        null,
                        message = errorMessage,
                    ),
                )
            }

            else -> {
                // no-op
            }
        }
    }
}
