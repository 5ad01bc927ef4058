/*
 * Routes each result from the AutoPay landing-details flow to the caller's callbacks. A Success
 * passes its data straight to onSuccess. An Error is logged, recorded as an API_AUTOPAY_LANDING
 * error trace, and then wrapped into a PaymentGenericErrorResponse for onError. The callbacks run
 * synchronously inside emit, so they run in the context of whatever coroutine collects the flow.
 */
package com.valsaro.pr.mytmobile.payments.autopay.network

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayDetailsResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.TMOPayments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AutoPayLandingCollector(
    private val onSuccess: (data: AutoPayDetailsResponse) -> Unit,
    private val scope: CoroutineScope,
    private val onError: (errorData: PaymentGenericErrorResponse) -> Unit
) : FlowCollector<RepositoryResult<AutoPayDetailsResponse, PaymentErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<AutoPayDetailsResponse, PaymentErrorResponse>) {
        when (value) {
            is RepositoryResult.Success -> {
                TmoLog.d("<AutoPay> getAutoPayLandingDetails API Succeeded")
                onSuccess(value.data)
            }

            is RepositoryResult.Error -> {
                TmoLog.e("<AutoPay> getAutoPayLandingDetails API Failed with" + value + ".errorCode")

                // The trace is tagged with the runtime class name of scope, not of this collector.
                // Its message falls back to "error" when either errorBody or its message is null.
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_AUTOPAY_LANDING,
                    scope::class.java.simpleName,
                    value.errorCode,
                    value.errorBody?.message ?: "error"
                )
                // e is null on this path because the failure arrived as an Error value rather than
                // as a thrown exception, so only the server body and code are passed on.
                onError(
                    TMOPayments.getGenericErrorResponse(
                        input = value.errorBody,
                        code = value.errorCode,
                        e = null
                    )
                )
            }
        }
    }
}
