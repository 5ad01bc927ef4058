/*
 * Turns the view model's loading state on when invoked with the flow's collector, which it
 * ignores; it emits nothing, so no value is sent downstream.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelOnHandlePlansUpdateClosure1x4(
    private val viewModel: PlanViewModel
) : suspend (FlowCollector<Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>>
    ) {
        viewModel.onLoading(true)
    }
}
