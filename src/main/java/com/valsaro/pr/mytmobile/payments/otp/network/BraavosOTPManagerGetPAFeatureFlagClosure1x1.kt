/*
 * Handles an exception thrown while loading the PA setup feature flag by logging it only. Unlike
 * the OTP handler it takes no failure callback, so no callback runs and nothing is emitted to the
 * collector.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class BraavosOTPManagerGetPAFeatureFlagClosure1x1 :
    suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
        e: Throwable,
    ) {
        TmoLog.e("<PA> getFeaturesUseCase Failed with exception", e)

    }
}
