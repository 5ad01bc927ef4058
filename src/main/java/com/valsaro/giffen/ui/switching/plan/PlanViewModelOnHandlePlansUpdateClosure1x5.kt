/*
 * Turns loading off when invoked, ignoring both the collector and the throwable; since the
 * throwable may be null, loading clears whether the flow ended normally or with an error.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelOnHandlePlansUpdateClosure1x5(
    private val viewModel: PlanViewModel
) : suspend (FlowCollector<Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>>, Throwable?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>>,
        e: Throwable?
    ) {
        viewModel.onLoading(false)
    }
}
