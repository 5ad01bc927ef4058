/*
 * Switches the view model's loading state off when invoked with the plan-data collector and a
 * nullable cause. The cause is never inspected, so loading ends the same way whether the cause is
 * null or an error. Nothing is emitted to the collector.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelFetchPlanDataClosure1x11(
    private val model: PlanViewModel
) : suspend (FlowCollector<Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms?>, SwitchAEMContent?>, PlansViewBroadbandDto?>, Boolean>>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms?>, SwitchAEMContent?>, PlansViewBroadbandDto?>, Boolean>>, cause: Throwable?) {
        model.onLoading(false)
    }
}
