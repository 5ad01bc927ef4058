/*
 * Acts as a no-argument click callback for the overall 5G core performance entry of the
 * compare-performance card. Each call launches a coroutine in the captured scope that fills the
 * help sheet text, sends analytics and then sets the shared open flag.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScorecardScreenScorecardScreenClosure7x1x4x2(
    private val scope: CoroutineScope,
    private val scorecardViewModel: ScorecardViewModel,
    private val helpBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // A null model or card gives an empty title instead of null.
            val helpBottomSheetTitle: String =
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.overallBSTitle
                    ?: ""
            val helpBottomSheetContent: String =
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.overallBSDesc
                    ?: ""
            scorecardViewModel.setDefaultBottomSheetText(
                helpBottomSheetTitle,
                helpBottomSheetContent
            )
            scorecardViewModel.sendBottomSheetAnalytics("5G Core Performance")
            // Set last, after the text has been handed to the view model.
            helpBottomSheetOpen.value = true
        }
    }
}
