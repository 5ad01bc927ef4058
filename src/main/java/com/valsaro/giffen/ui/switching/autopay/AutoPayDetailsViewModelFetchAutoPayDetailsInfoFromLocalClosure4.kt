/*
 * Error handler for a flow of ((content, lines), Int) elements, shaped like the action of
 * Flow.catch: it hands the throwable to the view model's full-screen error page and emits nothing.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the full screen error page when the local fetch fails.
 */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure4(
    private val viewModel: AutoPayDetailsViewModel
) : suspend (FlowCollector<Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int>>,
        e: Throwable
    ) {
        // Nothing is emitted to the collector, so a failure produces only the error page and no
        // content update.
        viewModel.onFullScreenErrorPage(
            throwable = e
        )
    }
}
