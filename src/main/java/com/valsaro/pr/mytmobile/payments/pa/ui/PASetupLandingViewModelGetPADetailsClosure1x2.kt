/*
 * Sets the view model's state to a loading state with hideContent = true when called with the
 * collector of the combined features-and-details flow. It emits nothing into that collector, so
 * the only effect is the state change.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.coredata.braavos.model.pa.PaymentArrangementDetailsResponse
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class PASetupLandingViewModelGetPADetailsClosure1x2(
    private val viewModel: PASetupLandingViewModel
) : suspend (FlowCollector<Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<RepositoryResult<Features, CommonApiError>, RepositoryResult<PaymentArrangementDetailsResponse, PaymentApiError>>>
    ) {
        // This passes hideContent = true, whereas the submit and remove closures call Loading()
        // with its default arguments.
        viewModel.mutableState.value = PASetupLandingViewModel.State.Loading(hideContent = true)
    }
}
