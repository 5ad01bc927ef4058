/*
 * Handles each PA update result emitted into it. Errors run through PABaseViewModel's handleError,
 * and a success posts a PAUpdateSuccess event. Either way, the outcome is then reported to
 * paAnalytics along with the request that was sent, but only if the view model holds a
 * detailResponse.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.model.pa.UpdatePARequest
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

class UpdatePaResultCollector(
    private val model: PASetupLandingViewModel,
    private val request: UpdatePARequest,
) :
    FlowCollector<RepositoryResult<Unit, PaymentApiError>> {

    override suspend fun emit(value: RepositoryResult<Unit, PaymentApiError>) {
        handleResult(value)
    }

    suspend fun handleResult(result: RepositoryResult<Unit, PaymentApiError>) {
        when (result) {
            is RepositoryResult.Error -> {
                (model as PABaseViewModel).handleError(result)
                // When detailResponse is null, the failure is not reported to analytics.
                val responseData = model.detailResponse
                responseData?.let {
                    // errorBody may be null, in which case a null category is reported.
                    model.paAnalytics.reportModifyFailure(
                        result.errorCode,
                        result.errorBody?.category,
                        request,
                        responseData,
                    )
                }
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<PA> successfully updated a PA")
                // The event is posted before the detailResponse check, so the success event fires
                // even when no details have been loaded.
                model.mutableEvent.value = PASetupLandingViewModel.Event.PAUpdateSuccess()
                val responseData = model.detailResponse
                responseData?.let {
                    model.paAnalytics.reportModifySuccess(request, responseData)
                }
            }
        }
    }
}
