/*
 * Returns the view model to Ready when called with the submission flow's collector and a nullable
 * Throwable. It ignores both arguments, so Ready is set whether the throwable is null or not.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class PASetupLandingViewModelSubmitPAPostAPIClosure1x2(
    private val viewModel: PASetupLandingViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, PaymentApiError>>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Unit, PaymentApiError>>, e: Throwable?) {
        viewModel.mutableState.value = PASetupLandingViewModel.State.Ready
    }
}
