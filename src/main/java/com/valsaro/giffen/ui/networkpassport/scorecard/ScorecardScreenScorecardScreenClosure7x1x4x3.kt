/*
 * Serves as the click callback for the coverage availability entry. Each invocation launches work
 * in the captured scope, reads the availability title and description from the compare-performance
 * card, passes them to the view model, logs analytics and then raises the sheet-open flag.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScorecardScreenScorecardScreenClosure7x1x4x3(
    private val scope: CoroutineScope,
    private val scorecardViewModel: ScorecardViewModel,
    private val helpBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val helpBottomSheetTitle: String =
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.availabilityBSTitle
                    ?: ""
            // Falls back to an empty description when the model or card is null.
            val helpBottomSheetContent: String =
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.availabilityBSDesc
                    ?: ""
            scorecardViewModel.setDefaultBottomSheetText(
                helpBottomSheetTitle,
                helpBottomSheetContent
            )
            scorecardViewModel.sendBottomSheetAnalytics("5G Coverage Availability")
            helpBottomSheetOpen.value = true
        }
    }
}
