/*
 * Handles each result of the set-up submission for the request given at construction. A success
 * raises a PASetUpSuccess event, and a failure goes to handleError. Both branches then report
 * analytics that combine the request with viewModel.detailResponse, but only when that response is
 * non-null. If it is null, the outcome is never reported.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.model.pa.SetUpPARequest
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

internal class setUpPACollector(
    private val viewModel: PASetupLandingViewModel,
    private val request: SetUpPARequest
) : FlowCollector<RepositoryResult<Unit, PaymentApiError>> {

    override suspend fun emit(value: RepositoryResult<Unit, PaymentApiError>) {
        handleSetupResult(value)
    }

    suspend fun handleSetupResult(result: RepositoryResult<Unit, PaymentApiError>) {
        when (result) {
            is RepositoryResult.Success -> {
                TmoLog.d("<PA> successfully created a PA. Response: ${result.data}")
                viewModel.mutableEvent.value = PASetupLandingViewModel.Event.PASetUpSuccess()
                // The event above is sent even when no details response is stored. Only the
                // analytics call is skipped in that case.
                viewModel.detailResponse?.let { details ->
                    viewModel.paAnalytics.reportSetupSuccess(request, details)
                }
            }
            is RepositoryResult.Error -> {
                viewModel.handleError(result)
                viewModel.detailResponse?.let { details ->
                    viewModel.paAnalytics.reportSetupFailure(
                        paRequest = request,
                        paDetailsResponse = details,
                        errorHttpCode = result.errorCode,
                        errorCategory = result.errorBody?.category
                    )
                }
            }
        }
    }
}
