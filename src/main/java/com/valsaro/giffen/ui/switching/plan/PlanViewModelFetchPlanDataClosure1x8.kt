/*
 * Appends the nullable feature flag to the running result, giving the fully nested value that the
 * plan data pipeline passes on.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto

// Pairs the accumulated results with the feature flag
internal class PlanViewModelFetchPlanDataClosure1x8 :
  suspend (Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto>, Boolean?) ->
  Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto>, Boolean?> {
  /**
   * The flag is read from second and the plans response from first five times. A null flag is
   * kept, because the element type is Boolean?.
   */
  override suspend fun invoke(
    pair: Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto>,
    flag: Boolean?
  ) = pair to flag
}
