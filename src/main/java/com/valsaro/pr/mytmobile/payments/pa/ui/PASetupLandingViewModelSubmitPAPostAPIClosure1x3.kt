/*
 * Passes a non-null Throwable from the set-up submission flow to the view model's handleException,
 * ignoring the collector and emitting nothing. The details flow's error closure handles errors the
 * same way.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.PaymentApiError
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class PASetupLandingViewModelSubmitPAPostAPIClosure1x3(
    private val viewModel: PASetupLandingViewModel
) : suspend (FlowCollector<RepositoryResult<Unit, PaymentApiError>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryResult<Unit, PaymentApiError>>, e: Throwable) {
        viewModel.handleException(e)
    }
}
