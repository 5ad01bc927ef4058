/*
 * Supplies a flow body that reads one feature flag through the view model's heimdallRepository and
 * emits it once.
 */
package com.valsaro.giffen.ui.switching.plan

import com.valsaro.coredata.heimdall.model.Features
import kotlinx.coroutines.flow.FlowCollector

// Emits the FCC label feature flag
internal class PlanViewModelFetchPlanDataClosure1x7(private val viewModel: PlanViewModel) :
  suspend (FlowCollector<Boolean?>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Boolean?>) {
    // The result, including null, is emitted as is, with no default applied.
    val isFeatureFlagEnabled =
      viewModel.heimdallRepository.getFeatureFlag(Features.FeatureFlagName.PROSPECT_ENABLE_FCC_LABEL)
    collector.emit(isFeatureFlagEnabled)
  }
}
