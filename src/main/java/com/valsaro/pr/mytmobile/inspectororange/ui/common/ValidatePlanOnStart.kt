/*
 * Runs as the onStart step of the plan-validation flow and posts a Loading(false) event before the
 * repository emits anything. It never emits into the collector, so PlanValidationCollector
 * receives no extra result.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.common

import com.valsaro.core.common.error.model.SimSwapErrorResponse
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.FlowCollector

internal class ValidatePlanOnStart(
    private val viewModel: EnterDeviceIMEIViewModel,
) : suspend (FlowCollector<RepositoryResult<Unit, SimSwapErrorResponse>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<RepositoryResult<Unit, SimSwapErrorResponse>>) {
        viewModel.mutableEvent.value = EnterDeviceIMEIViewModel.Event.Loading(false)
    }
}
