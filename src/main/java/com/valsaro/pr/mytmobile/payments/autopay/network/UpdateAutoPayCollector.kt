/*
 * Turns each result of the updateAutoPay flow into a callback. A Success hands its AutoPayResponse
 * to onSuccess. An Error is logged, traced as API_AUTOPAY_UPDATE, and converted into a
 * PaymentGenericErrorResponse for onError. Thrown exceptions do not reach emit; only values the
 * repository emits do.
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

class UpdateAutoPayCollector(
    private val onSuccess: (data: AutoPayResponse) -> Unit,
    private val scope: CoroutineScope,
    private val onError: (errorData: PaymentGenericErrorResponse) -> Unit
) : FlowCollector<RepositoryResult<AutoPayResponse, PaymentErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<AutoPayResponse, PaymentErrorResponse>) {
        when (value) {
            is RepositoryResult.Success -> {
                TmoLog.d("<AutoPay> updateAutoPay API Succeeded")
                onSuccess(value.data)
            }

            is RepositoryResult.Error -> {
                TmoLog.e("<AutoPay> updateAutoPay API Failed with" + value + ".errorCode")

                // For example, errorCode 404 with an errorBody whose message is null produces a
                // trace carrying 404 and the message "error". The tag is the runtime class name of
                // scope.
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_AUTOPAY_UPDATE,
                    scope::class.java.simpleName,
                    value.errorCode,
                    value.errorBody?.message ?: "error"
                )
                // The server body and code are forwarded with e left null, because this branch
                // handles a returned Error value rather than a thrown exception.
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
