/*
 * Turns on the view model's loading state when invoked with a collector of the nested plan-data
 * pairs: plans, events history, optional legal terms, content, broadband data and a flag. The
 * collector is ignored and nothing is emitted, so the flow's values pass through unchanged.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import kotlinx.coroutines.flow.FlowCollector

internal class PlanViewModelFetchPlanDataClosure1x10(
    private val model: PlanViewModel
) : suspend (FlowCollector<Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms?>, SwitchAEMContent?>, PlansViewBroadbandDto?>, Boolean>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms?>, SwitchAEMContent?>, PlansViewBroadbandDto?>, Boolean>>) {
        model.onLoading(true)
    }
}
