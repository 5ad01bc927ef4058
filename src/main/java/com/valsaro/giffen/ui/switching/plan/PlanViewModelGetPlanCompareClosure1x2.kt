/*
 * Handles a failed plan comparison. It logs the throwable at error level and shows the full screen
 * error page, emitting nothing to the collector.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.giffen.core.plan.dto.PlanComparisonResponseDto
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.FlowCollector

// Shows the full screen error page when the plan comparison fails
internal class PlanViewModelGetPlanCompareClosure1x2(private val viewModel: PlanViewModel) :
  suspend (FlowCollector<PlanComparisonResponseDto>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<PlanComparisonResponseDto>, e: Throwable) {
    TmoLog.e("Giffen Error=$e")
    // No onTryAgainAction is passed here, unlike the plan data handler, so no retry reloads the
    // comparison.
    viewModel.onFullScreenErrorPage(
      throwable = e
    )
  }
}
