/*
 * Collects validate-customer API results and publishes them to the view model's
 * mutableUnAuthResponse. On success it wraps the ValidateCustomerResponse. Errors are logged,
 * turned into a Failure, and traced in TmoFirebasePerformance under API_GUESTPAY_VALIDATE, with
 * the coroutine scope's class name as the API name.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.braavos.model.guestpay.ValidateCustomerResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.guestpay.utils.UnAuthApiController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class GuestPayVerifyCustomerCollector(val viewModel: GuestPayViewModel,
                                      val scope: CoroutineScope) : FlowCollector<RepositoryResult<ValidateCustomerResponse, CommonApiError>> {

    override suspend fun emit(verifyCustomerResult: RepositoryResult<ValidateCustomerResponse, CommonApiError>){
        handleVerifyCustomerResult(verifyCustomerResult)
    }

    suspend fun handleVerifyCustomerResult(result: RepositoryResult<ValidateCustomerResponse, CommonApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<GuestPay> Validate customer API Success: $result")
                viewModel.mutableUnAuthResponse.value = UnAuthApiController.Success(result.data)
            }
            is RepositoryResult.Error -> {
                TmoLog.e("<GuestPay> Validate customer API failure", result.toString())
                // Only the error body's message string is wrapped, so a missing body or a missing
                // message yields Failure(null).
                viewModel.mutableUnAuthResponse.value = UnAuthApiController.Failure(result.errorBody?.message)
                // This runs after the state update. The trace message uses the error message,
                // falls back to the status, and stays null when the body is absent.
                TmoFirebasePerformance.onErrorTrace(
                    apiTrackerType = TmoFirebasePerformance.ErrorType.API_GUESTPAY_VALIDATE,
                    apiName = scope.javaClass.simpleName,
                    errorCode = result.errorCode,
                    message = result.errorBody?.message ?: result.errorBody?.status
                )
            }
        }
    }
}
