/*
 * Puts the view model in the default Loading state when called with the collector of the
 * remove-payment-method flow. It emits nothing into the collector and changes no other state.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class PASetupLandingViewModelSubmitRemovePAPaymentMethodClosure1x1(
    private val viewModel: PASetupLandingViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, PaymentApiError>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Unit, PaymentApiError>>) {
        viewModel.mutableState.value = PASetupLandingViewModel.State.Loading()
    }
}
