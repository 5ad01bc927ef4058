/*
 * Handles an exception thrown while running the updateAutoPay flow. It logs the throwable and
 * reports it to onFailure as a generic error with a null body and code 0. Its signature matches a
 * Flow.catch action, and it never emits into the collector, so no further value goes downstream
 * after the failure.
 */
package com.valsaro.pr.mytmobile.payments.autopay.network

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import com.valsaro.coredata.braavos.model.autopay.AutoPayResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.payments.TMOPayments
import kotlinx.coroutines.flow.FlowCollector

class BraavosAutoPayManagerUpdateAutoPayClosure1x1(
    private val onFailure: (errorData: PaymentGenericErrorResponse) -> Unit
) : suspend (FlowCollector<RepositoryResult<AutoPayResponse, PaymentErrorResponse>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<RepositoryResult<AutoPayResponse, PaymentErrorResponse>>,
        exception: Throwable
    ) {
        TmoLog.e("<AutoPay> updateAutoPay API Failed with exception", exception)

        onFailure(TMOPayments.getGenericErrorResponse(null, 0, exception))
    }
}
