/*
 * Completion handler for the same flow, shaped like the action of Flow.onCompletion: it turns
 * loading off without checking the throwable, so both a normal end and a failure clear the
 * indicator.
 */
package com.valsaro.giffen.ui.switching.autopay

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.datastore.PlanLinesInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stops the loading indicator once the local fetch completes.
 */
internal class AutoPayDetailsViewModelFetchAutoPayDetailsInfoFromLocalClosure5(
    private val viewModel: AutoPayDetailsViewModel
) : suspend (FlowCollector<Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int>>, Throwable?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Pair<Pair<SwitchAEMContent, PlanLinesInfo?>, Int>>,
        e: Throwable?
    ) {
        viewModel.onLoading(false)
    }
}
