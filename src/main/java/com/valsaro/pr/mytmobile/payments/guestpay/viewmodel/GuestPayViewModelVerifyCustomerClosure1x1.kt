/*
 * Handles an exception from the validate-customer flow in the same way as the process-payment
 * handler, but traces under API_GUESTPAY_VALIDATE. Its function type matches a Flow.catch action,
 * and the collector supplies only the API name.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.guestpay.utils.UnAuthApiController

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector

class GuestPayViewModelVerifyCustomerClosure1x1(private val viewModel: GuestPayViewModel) :
    suspend (FlowCollector<RepositoryResult<ValidateCustomerResponse, CommonApiError>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RepositoryResult<ValidateCustomerResponse, CommonApiError>>, e: Throwable) {
        TmoLog.e("<GuestPay> Validate customer API Error", e)
        // An IOException becomes the NetworkFailure object, and any other throwable becomes the
        // Failure payload, so the two cases stay distinct in mutableUnAuthResponse.
        val apiController = when (e) {
            is IOException -> UnAuthApiController.NetworkFailure
            else -> UnAuthApiController.Failure(e)
        }
        // The state is published before tracing, and the trace carries no error code, only the
        // throwable's message, which may be null.
        viewModel.mutableUnAuthResponse.value = apiController
        TmoFirebasePerformance.onErrorTrace(
            apiTrackerType = TmoFirebasePerformance.ErrorType.API_GUESTPAY_VALIDATE,
            apiName = collector.javaClass.simpleName,
            message = e.message
        )
    }
}
