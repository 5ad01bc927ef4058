/*
 * Routes each result of the feature-flag flow into the view model it was given: errors go to its
 * handleError, and successes are wrapped in a Result state.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.model.RepositoryResult
import kotlinx.coroutines.flow.FlowCollector

class FeatureFlagCollector(val viewModel: PAActivityViewModel) :
    FlowCollector<RepositoryResult<Features, CommonApiError>> {

    override suspend fun emit(value: RepositoryResult<Features, CommonApiError>) {
        when (value) {
            is RepositoryResult.Error -> {
                viewModel.handleError(value)
            }

            is RepositoryResult.Success -> {
                // Writing the internal mutable LiveData is what makes the new features reach
                // observers of baseState.
                viewModel.mutableBaseState.value =
                    PAActivityViewModel.BaseState.Result(value.data)
            }
        }
    }
}
