/*
 * Sets the view model to the default Loading state when called with the collector of the set-up
 * submission flow. It emits nothing into the collector, so only the visible state changes.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class PASetupLandingViewModelSubmitPAPostAPIClosure1x1(
    private val viewModel: PASetupLandingViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, PaymentApiError>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Unit, PaymentApiError>>) {
        viewModel.mutableState.value = PASetupLandingViewModel.State.Loading()
    }
}
