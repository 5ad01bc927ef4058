/*
 * Turns each result of the setupAutoPay flow into a callback. A Success hands its AutoPayResponse
 * to onSuccess. An Error is logged, traced as API_AUTOPAY_SETUP, and converted into a
 * PaymentGenericErrorResponse for onError. Thrown exceptions do not reach emit at all; only values
 * the repository emits do.
 */
package com.valsaro.pr.mytmobile.payments.autopay.network

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.TMOPayments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SetupAutoPayCollector(
    private val onSuccess: (data: AutoPayResponse) -> Unit,
    private val scope: CoroutineScope,
    private val onError: (errorData: PaymentGenericErrorResponse) -> Unit
) : FlowCollector<RepositoryResult<AutoPayResponse, PaymentErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<AutoPayResponse, PaymentErrorResponse>) {
        when (value) {
            is RepositoryResult.Success -> {
                TmoLog.d("<AutoPay> setupAutoPay API Succeeded")
                // value.data is never null for a success.
                onSuccess(value.data)
            }

            is RepositoryResult.Error -> {
                TmoLog.e("<AutoPay> setupAutoPay API Failed with" + value + ".errorCode")

                // For example, errorCode 500 with a null errorBody produces a trace carrying 500
                // and the message "error". The tag is the runtime class name of scope, not of this
                // collector.
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_AUTOPAY_SETUP,
                    scope::class.java.simpleName,
                    value.errorCode,
                    value.errorBody?.message ?: "error"
                )
                // The server body and code are forwarded with e left null, because this branch
                // sees a returned Error value rather than an exception.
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
