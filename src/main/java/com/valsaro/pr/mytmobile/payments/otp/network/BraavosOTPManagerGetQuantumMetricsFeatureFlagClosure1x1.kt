/*
 * Logs an exception thrown while loading the Quantum Metrics feature flag and does nothing else.
 * No callback runs and nothing is emitted to the collector.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class BraavosOTPManagerGetQuantumMetricsFeatureFlagClosure1x1 :
    suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
        e: Throwable,
    ) {
        // The entry has the same <OTP> tag and text as the OTP flag handler, so the two cannot be
        // told apart by their text.
        TmoLog.e("<OTP> getFeaturesUseCase Failed with exception", e)
    }
}
