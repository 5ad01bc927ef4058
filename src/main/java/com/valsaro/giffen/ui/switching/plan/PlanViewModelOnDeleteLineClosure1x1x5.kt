/*
 * Completion action shaped like Flow.onCompletion's: it sets loading off whether the flow finished
 * normally or with an error, because the cause is ignored.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelOnDeleteLineClosure1x1x5(
    private val model: PlanViewModel
) : suspend (FlowCollector<Pair<Boolean, AddPlansResponse>>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Boolean, AddPlansResponse>>, e: Throwable?) {
        model.onLoading(false)
    }
}
