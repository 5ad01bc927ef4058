/*
 * Passes any Throwable from the combined features-and-details flow to the view model's
 * handleException. It takes the flow's collector and a non-null Throwable but uses only the
 * Throwable. Nothing is emitted into the collector, so no fallback pair is produced and
 * detailsCollector receives nothing for the failure.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class PASetupLandingViewModelGetPADetailsClosure1x3(
    private val viewModel: PASetupLandingViewModel
) : suspend (
    FlowCollector<Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>>,
    Throwable
) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>>,
        e: Throwable
    ) {
        viewModel.handleException(e)
    }
}
