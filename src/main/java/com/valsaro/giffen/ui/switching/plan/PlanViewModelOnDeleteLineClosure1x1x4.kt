/*
 * Start action shaped like Flow.onStart's: it sets loading on before any delete-line result
 * arrives and emits nothing itself.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelOnDeleteLineClosure1x1x4(
    private val model: PlanViewModel
) : suspend (FlowCollector<Pair<Boolean, AddPlansResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Boolean, AddPlansResponse>>) {
        model.onLoading(true)
    }
}
