/*
 * Pairs an already zipped plans-and-events result with the legal terms unchanged. This gives the
 * innermost nesting level of `PlanDataCollector`'s input, which `emit` unpacks.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

class PlanViewModelFetchPlanDataClosure1x4() :
    suspend (
        Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms
    )
    -> Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms> {

    override suspend fun invoke(
        pair: Pair<PlansResponseDto, EventsHistoryResponse>,
        terms: LegalTerms
    ): Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms> {
        return Pair(pair, terms)
    }
}
