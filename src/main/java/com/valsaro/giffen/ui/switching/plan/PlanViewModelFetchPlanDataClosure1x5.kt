/*
 * Adds the SwitchAEMContent to the running result of plans, events history and legal terms by
 * nesting one level deeper rather than flattening.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

// Pairs the accumulated results with the AEM content
internal class PlanViewModelFetchPlanDataClosure1x5 :
  suspend (Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent) ->
  Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent> {
  /**
   * The earlier pair becomes the left element, so the plans response is read as
   * result.first.first.first.
   */
  override suspend fun invoke(
    pair: Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>,
    content: SwitchAEMContent
  ) = pair to content
}
