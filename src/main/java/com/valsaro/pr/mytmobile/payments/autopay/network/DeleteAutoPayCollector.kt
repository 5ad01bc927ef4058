/*
 * Turns each result from the delete-AutoPay flow into a callback: success calls onSuccess without
 * a payload, while an error is logged, traced as API_AUTOPAY_DELETE and converted for onFailure.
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

class DeleteAutoPayCollector(
    private val onSuccess: () -> Unit,
    private val scope: CoroutineScope,
    private val onFailure: (PaymentGenericErrorResponse) -> Unit
) : FlowCollector<RepositoryResult<AutoPayResponse, PaymentErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<AutoPayResponse, PaymentErrorResponse>) {
        when (value) {
            is RepositoryResult.Success -> {
                TmoLog.d("<AutoPay> deleteAutoPay API Succeeded")
                // The AutoPayResponse carried by Success is dropped.
                onSuccess()
            }

            is RepositoryResult.Error -> {
                TmoLog.e("<AutoPay> deleteAutoPay API Failed with ${value.errorCode}")
                // The trace uses the runtime class name of the scope passed in, not this
                // collector's; a missing body or message falls back to "error".
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_AUTOPAY_DELETE,
                    scope::class.java.simpleName,
                    value.errorCode,
                    value.errorBody?.message ?: "error"
                )
                // Passes body and code with a null throwable, the reverse of the manager's catch
                // path.
                onFailure(TMOPayments.getGenericErrorResponse(value.errorBody, value.errorCode, null))
            }
        }
    }
}
