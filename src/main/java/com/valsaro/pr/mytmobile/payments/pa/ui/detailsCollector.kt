/*
 * Receives each combined pair of features and PA details results and routes both halves into the
 * view model. The features half is logged either way, and it updates viewModel.features only on
 * success. The details half drives the screen. An error goes to handleError and then to failure
 * analytics. A success goes to success analytics and then to handleDetailsResponse. The features
 * half is handled first within the same call, so on a features success viewModel.features is
 * already updated when handleDetailsResponse runs for that pair.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import com.valsaro.pr.androidcommon.log.TmoLog

import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow collector that takes in the combined result from both the Features and Details APIs
 * so that we can handle the result in a single function.
 */
internal class detailsCollector(
    private val viewModel: PASetupLandingViewModel
) : FlowCollector<Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>> {

    override suspend fun emit(
        value: Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>
    ) {
        handleFlowResults(value)
    }

    /**
     * Handles the results of the combined flow of Features and Details data.
     */
    suspend fun handleFlowResults(
        pair: Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>
    ) {

        val (featuresResult, paymentDetailsResult) = pair

        // A features error is only logged. viewModel.features keeps whatever value it had before,
        // and the details half is still processed.
        when (featuresResult) {
            is RepositoryResult.Error -> {
                val e = featuresResult
                TmoLog.d("<PA> error retrieving Heimdall flags: errorCode=${e.errorCode}, errorBody=${e.errorBody}")
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<PA> retrieved Heimdall flags. response=${featuresResult.data}")
                viewModel.features = featuresResult.data
            }
        }

        when (paymentDetailsResult) {
            is RepositoryResult.Error -> {
                // handleError runs before logging and analytics. errorBody may be null, and in
                // that case the reported errorMessage is null too.
                viewModel.handleError(paymentDetailsResult)
                val e = paymentDetailsResult
                TmoLog.d("<PA> error retrieving PA Details data: errorCode=${e.errorCode}, errorBody=${e.errorBody}")
                viewModel.paAnalytics.reportDataApiFailure(
                    httpCode = paymentDetailsResult.errorCode,
                    errorMessage = paymentDetailsResult.errorBody?.category
                )
            }
            is RepositoryResult.Success -> {
                TmoLog.d("<PA> retrieved PA Details data: response=${paymentDetailsResult.data}")
                // Success analytics are sent before handleDetailsResponse, so they are reported
                // even if that handler later fails.
                viewModel.paAnalytics.reportDataApiSuccess(paymentDetailsResult.data)
                viewModel.handleDetailsResponse(paymentDetailsResult.data)
            }
        }
    }
}
