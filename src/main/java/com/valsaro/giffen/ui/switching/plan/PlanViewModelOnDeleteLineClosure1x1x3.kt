/*
 * Error action shaped like Flow.catch's: it logs the throwable and shows the full-screen error
 * page with it. It emits nothing to the collector, so the flow ends without a result pair.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.AddPlansResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelOnDeleteLineClosure1x1x3(
    private val model: PlanViewModel
) : suspend (FlowCollector<Pair<Boolean, AddPlansResponse>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Boolean, AddPlansResponse>>, e: Throwable) {
        TmoLog.e("Giffen onDeleteLine exception: $e")
        model.onFullScreenErrorPage(throwable = e)
    }
}
