/*
 * Handles a failure in the plan data pipeline. It logs the throwable as a warning and then asks
 * the view model to show the full screen error page with a retry action. Nothing is emitted to the
 * collector, so no value reaches downstream for the failed attempt.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.aem.model.LegalTerms
import com.valsaro.giffen.core.aem.model.PlansViewBroadbandDto
import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.event.dto.EventsHistoryResponse
import com.valsaro.giffen.core.plan.dto.PlansResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Shows the full screen error page; its retry action reloads the plan data
internal class PlanViewModelFetchPlanDataClosure1x9(private val viewModel: PlanViewModel) :
  suspend (FlowCollector<Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto>, Boolean?>>, Throwable) -> Unit {
  override suspend fun invoke(
    collector: FlowCollector<Pair<Pair<Pair<Pair<Pair<PlansResponseDto, EventsHistoryResponse>, LegalTerms>, SwitchAEMContent>, PlansViewBroadbandDto>, Boolean?>>,
    e: Throwable
  ) {
    TmoLog.w("Giffen Error=$e")
    // The retry first passes false to onFullScreenErrorPage and only then calls fetchPlanData, so
    // the error page state is reset before a new load starts.
    viewModel.onFullScreenErrorPage(
      throwable = e,
      onTryAgainAction = {
        viewModel.onFullScreenErrorPage(false)
        viewModel.fetchPlanData()
      }
    )
  }
}
