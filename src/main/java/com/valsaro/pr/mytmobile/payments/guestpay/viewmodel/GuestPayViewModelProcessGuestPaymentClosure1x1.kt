/*
 * Handles an exception from the process-payment flow: it logs the exception, publishes
 * NetworkFailure or Failure to mutableUnAuthResponse, and records an API_GUESTPAY_PROCESS error
 * trace. Its function type matches a Flow.catch action, and the collector is read only for its
 * class name.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.guestpay.utils.UnAuthApiController

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

class GuestPayViewModelProcessGuestPaymentClosure1x1(private val viewModel: GuestPayViewModel) :
    suspend (FlowCollector<RepositoryResult<PaymentProcessResponse, PaymentErrorResponse>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RepositoryResult<PaymentProcessResponse, PaymentErrorResponse>>, e: Throwable) {
        TmoLog.e("<GuestPay> Process Payment API Error", e)
        // Any IOException maps to the NetworkFailure object; every other throwable is wrapped as
        // the Failure payload.
        val apiController = when (e) {
            is IOException -> UnAuthApiController.NetworkFailure
            else -> UnAuthApiController.Failure(e)
        }
        viewModel.mutableUnAuthResponse.value = apiController
        // No error code is passed here, and the message is null when the throwable has none.
        TmoFirebasePerformance.onErrorTrace(
            apiTrackerType = TmoFirebasePerformance.ErrorType.API_GUESTPAY_PROCESS,
            apiName = collector.javaClass.simpleName,
            message = e.message
        )
    }
}
