/*
 * Handles a failure in the plan-update flow by logging it and switching the view model to its
 * full-screen error page.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.line.model.BYODLinesResponse
import com.valsaro.giffen.core.plan.AddPlansResponse
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelOnHandlePlansUpdateClosure1x3(
    private val viewModel: PlanViewModel
) : suspend (FlowCollector<Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<Boolean, BYODLinesResponse?>, AddPlansResponse?>>,
        e: Throwable
    ) {
        TmoLog.e("Giffen onHandleAddPlansInCart() error: $e")
        // The collector is never emitted to, so after an error the result collector receives no
        // value.
        viewModel.onFullScreenErrorPage(throwable = e)
    }
}
