/*
 * Adds the PlansViewBroadbandDto to the running result by wrapping the existing nested pair one
 * level deeper. The order of elements matches the order in which they were combined.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

// Pairs the accumulated results with the broadband content
internal class PlanViewModelFetchPlanDataClosure1x6 :
  suspend (Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto) ->
  Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto> {
  /**
   * After this step the plans response sits at first.first.first.first and the broadband dto at
   * second.
   */
  override suspend fun invoke(
    pair: Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>,
    dto: PlansViewBroadbandDto
  ) = pair to dto
}
