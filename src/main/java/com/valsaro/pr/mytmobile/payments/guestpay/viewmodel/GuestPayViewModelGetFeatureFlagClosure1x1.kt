/*
 * An error handler whose function type matches a Flow.catch action. It ignores the collector,
 * emits nothing, and passes the throwable from a feature-flag flow to the view model's
 * handleError.
 */
package com.valsaro.pr.mytmobile.payments.guestpay.viewmodel

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

class GuestPayViewModelGetFeatureFlagClosure1x1(private val viewModel: GuestPayViewModel) :
    suspend (FlowCollector<RepositoryResult<Features, CommonApiError>>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RepositoryResult<Features, CommonApiError>>, e: Throwable) {
        viewModel.handleError(e)
    }
}
