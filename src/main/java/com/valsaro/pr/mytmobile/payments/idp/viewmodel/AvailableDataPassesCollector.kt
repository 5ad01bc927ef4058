/*
 * Turns each result of the available-data-passes request into one event on the view model's
 * mutableEvent. A success passes two checks in order, location first and then in-app purchase, and
 * only when both pass does the pass list choose between Empty and GetDataPass. A failed purchase
 * check opens the language-specific denied page, and a failed location check publishes
 * NotAvailable. An error is reported to analytics, passed to handleError as GET_DATAPASS and
 * recorded as a performance error trace.
 */
package com.valsaro.pr.mytmobile.payments.idp.viewmodel

import com.valsaro.core.common.error.model.IDPError
import com.valsaro.coredata.orchestrator.idp.model.IDPResponse
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.extensions.isSpanish
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel.IDPEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

/**
 * Collects the result of the available data passes request and publishes the matching [IDPEvent].
 */
class AvailableDataPassesCollector(
    private val viewModel: IDPViewModel,
    private val scope: CoroutineScope,
) : FlowCollector<RepositoryResult<IDPResponse, IDPError>> {

    override suspend fun emit(value: RepositoryResult<IDPResponse, IDPError>) {
        handleDataPassesResult(value)
    }

    private suspend fun handleDataPassesResult(result: RepositoryResult<IDPResponse, IDPError>) {
        when (result) {
            is RepositoryResult.Success -> {
                val data = result.data
                // Comparing with true treats a null flag as false, so a missing location flag
                // leads to NotAvailable.
                val isLocationEligible = data.isLocationEligible == true
                if (isLocationEligible) {
                    val isIAPEligible = data.isInAppPurchaseEligible == true
                    if (isIAPEligible) {
                        val passList = data.passList

                        // A null or empty list publishes Empty without touching dataPasses, so any
                        // list stored earlier stays in place.
                        if (passList.isNullOrEmpty()) {
                            viewModel.mutableEvent.value = IDPEvent.Empty
                        } else {
                            viewModel.dataPasses = passList
                            viewModel.mutableEvent.value = IDPEvent.GetDataPass(data)
                        }
                        // Runs for both list outcomes, and a null list counts as 0, so the Empty
                        // case reports 0 passes.
                        viewModel.analytics.reportDataSuccess(passList?.size ?: 0)
                        TmoLog.d("<IDP>  DATA API Success: ${result.data}")
                    } else {
                        // Set before the browser event is published.
                        viewModel.closeIdpOnBack = true
                        val currentLocale = Locale.getDefault()
                        val currentConfig = viewModel.config()
                        viewModel.mutableEvent.value =
                            if (currentLocale.isSpanish) {
                                IDPEvent.LaunchIDPInAppBrowser(currentConfig.idpConfigData.es.idpInAppDeniedUrl)
                            } else {
                                IDPEvent.LaunchIDPInAppBrowser(currentConfig.idpConfigData.en.idpInAppDeniedUrl)
                            }
                    }
                } else {
                    viewModel.mutableEvent.value = IDPEvent.NotAvailable()
                }
            }

            is RepositoryResult.Error<IDPError> -> {
                viewModel.analytics.reportDataFailure(
                    errorCode = result.errorCode.toString(),
                    errorMessage = result.errorBody?.userMessage
                )
                viewModel.handleError(result, IDPApiType.GET_DATAPASS)
                TmoFirebasePerformance.onErrorTrace(
                    TmoFirebasePerformance.ErrorType.API_IDP_GET,
                    scope::class.java.simpleName,
                    result.errorCode,
                    result.errorBody?.userMessage ?: result.errorBody?.systemMessage
                )
            }
        }
    }
}
