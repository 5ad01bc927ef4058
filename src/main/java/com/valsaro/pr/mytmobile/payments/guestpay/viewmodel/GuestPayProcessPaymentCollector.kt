/*
 * Collects process-payment API results and publishes them to the view model's
 * mutableUnAuthResponse as Success or Failure. Each failure is also logged and reported to
 * TmoFirebasePerformance under API_GUESTPAY_PROCESS, with the class name of the supplied coroutine
 * scope as the API name.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import com.valsaro.coredata.braavos.model.guestpay.PaymentErrorResponse
import com.valsaro.coredata.braavos.model.guestpay.PaymentProcessResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.guestpay.utils.UnAuthApiController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GuestPayProcessPaymentCollector(val viewModel: GuestPayViewModel,
                                      val scope: CoroutineScope) : FlowCollector<RepositoryResult<PaymentProcessResponse, PaymentErrorResponse>> {

    override suspend fun emit(processPaymentResult: RepositoryResult<PaymentProcessResponse, PaymentErrorResponse>){
        handleProcessPaymentResult(processPaymentResult)
    }

    suspend fun handleProcessPaymentResult(result: RepositoryResult<PaymentProcessResponse, PaymentErrorResponse>){
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<GuestPay> Process Payment API Success: $result")
                // The whole response body is wrapped, so observers receive the
                // PaymentProcessResponse itself.
                viewModel.mutableUnAuthResponse.value = UnAuthApiController.Success(result.data)
            }
            is RepositoryResult.Error -> {
                TmoLog.e("<GuestPay> Process Payment API failure", result.toString())
                // Unlike the verify-customer collector, Failure here carries the entire
                // PaymentErrorResponse, which may be null, not just a message.
                viewModel.mutableUnAuthResponse.value = UnAuthApiController.Failure(result.errorBody)
                // The state update comes before the trace. The trace message prefers userMessage,
                // falls back to systemMessage, and stays null if both are absent.
                TmoFirebasePerformance.onErrorTrace(
                    apiTrackerType = TmoFirebasePerformance.ErrorType.API_GUESTPAY_PROCESS,
                    apiName = scope.javaClass.simpleName,
                    errorCode = result.errorCode,
                    message = result.errorBody?.userMessage ?: result.errorBody?.systemMessage
                )
            }
        }
    }
}
