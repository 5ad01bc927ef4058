/*
 * Handles an exception thrown while loading feature flags for the OTP flow. It logs the throwable
 * and reports it to the caller's failure callback, emitting nothing to the collector. Its
 * parameter shape matches a Flow catch handler.
 */
package com.valsaro.pr.mytmobile.payments.otp.network

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.payments.TMOPayments
import kotlinx.coroutines.flow.FlowCollector

internal class BraavosOTPManagerGetOtpFeatureFlagClosure1x1(
    private val onFailure: (PaymentGenericErrorResponse) -> Unit,

    ) : suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryResult<Features, CommonApiError>>,
        e: Throwable,
    ) {
        TmoLog.e("<OTP> getFeaturesUseCase Failed with exception", e)

        // No server response exists here, so the error is built from a null body, status code 0
        // and the exception itself.
        onFailure(TMOPayments.getGenericErrorResponse(null, 0, e))
    }
}
