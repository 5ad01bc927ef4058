/*
 * Turns each plan-validation result into view model updates. An error goes to handleError with
 * true, where the content path passes false, and a success emits a Validated(true) event.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class PlanValidationCollector(
    private val viewModel: EnterDeviceIMEIViewModel,
) : FlowCollector<RepositoryResult<Unit, SimSwapErrorResponse>> {
    override suspend fun emit(value: RepositoryResult<Unit, SimSwapErrorResponse>) {
        when (value) {
            is RepositoryResult.Error -> {
                viewModel.handleError(value, true)
            }

            is RepositoryResult.Success -> {
                // Success carries only Unit, so this event is the sole signal that validation
                // passed.
                viewModel.mutableEvent.value = EnterDeviceIMEIViewModel.Event.Validated(true)
            }
        }
    }
}
