/*
 * Collects feature-flag results for the PA setup flow. On success it pulls the SETUP_PA flag out
 * of the returned Features and passes it to onSuccess, even if the flag is null. On error it only
 * logs, because the class has no failure callback. Other result kinds are ignored. emit hands each
 * value to handleResult.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class PaFeatureFlagCollector(
    val onSuccess: (FeatureFlag?) -> Unit,
) : FlowCollector<RepositoryResult<Features, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<Features, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<PA> getFeaturesUseCase API Succeeded")
                onSuccess(result.data.getFeatureFlag(Features.FeatureFlagName.SETUP_PA))
            }

            is RepositoryResult.Error -> {
                val errorCode = result.errorCode
                val errorMessage = result.errorBody?.message

                // An error ends here. onSuccess is not called, so a caller waiting on it gets no
                // signal.
                TmoLog.e("<PA> getFeaturesUseCase API Failed with $errorCode $errorMessage")
            }

            else -> {
                // no-op
            }
        }
    }
}
