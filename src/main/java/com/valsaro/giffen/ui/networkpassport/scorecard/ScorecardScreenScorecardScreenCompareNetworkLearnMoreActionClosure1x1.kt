/*
 * Used as a suspend block run on a CoroutineScope, it has the view model prepare the
 * compare-network bottom sheet, sends that sheet's analytics event, then opens it by setting the
 * shared flag.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class ScorecardScreenScorecardScreenCompareNetworkLearnMoreActionClosure1x1(
  private val scorecardViewModel: ScorecardViewModel,
  private val helpBottomSheetOpen: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    scorecardViewModel.setOnCompareNetworkBS()
    scorecardViewModel.sendBottomSheetAnalytics("Umlaut Data and Metrics")
    helpBottomSheetOpen.value = true
  }
}
