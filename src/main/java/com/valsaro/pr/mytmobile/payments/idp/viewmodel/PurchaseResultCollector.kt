/*
 * Turns each purchase result for the DataPass given at construction into view-model effects. A
 * success publishes PurchaseDataPass with the response, logs it and reports that pass to
 * analytics. An error reports the failure with the code and user message, hands the result to
 * handleError as PURCHASE_DATAPASS and records an API_IDP_PURCHASE trace.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.orchestrator.idp.model.DataPass
import com.valsaro.coredata.orchestrator.idp.model.IdpPurchaseResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel.IDPEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the result of a data pass purchase and publishes the matching [IDPEvent].
 */
class PurchaseResultCollector(
    private val viewModel: IDPViewModel,
    private val pass: DataPass,
    private val scope: CoroutineScope,
) : FlowCollector<RepositoryResult<IdpPurchaseResponse, IDPError>> {

    override suspend fun emit(value: RepositoryResult<IdpPurchaseResponse, IDPError>) {
        handlePurchaseResult(value)
    }

    private suspend fun handlePurchaseResult(result: RepositoryResult<IdpPurchaseResponse, IDPError>) {
        when (result) {
            is RepositoryResult.Success -> {
                viewModel.mutableEvent.value = IDPEvent.PurchaseDataPass(result.data)
                TmoLog.d("<IDP>  Purchase API Success: ${result.data}")
                // Reports the pass given at construction, not one read from the response.
                viewModel.analytics.reportPurchaseSuccess(pass)
            }

            is RepositoryResult.Error<IDPError> -> {
                viewModel.analytics.reportPurchaseFailure(
                    pass,
                    errorCode = result.errorCode.toString(),
                    errorMessage = result.errorBody?.userMessage
                )
                // Called after the analytics report, so the failure is reported before the view
                // model reacts to it.
                viewModel.handleError(result, IDPApiType.PURCHASE_DATAPASS)
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_IDP_PURCHASE,
                    scope::class.java.simpleName,
                    result.errorCode,
                    result.errorBody?.userMessage ?: result.errorBody?.systemMessage
                )
            }
        }
    }
}
