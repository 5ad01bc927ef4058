/*
 * Implements the click callback for the download speed entry as a function object that holds the
 * scope, view model and sheet-open state. Invoking it launches a coroutine that loads the speed
 * title and description, sets them as the sheet text, sends analytics and finally opens the sheet.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScorecardScreenScorecardScreenClosure7x1x4x4(
    private val scope: CoroutineScope,
    private val scorecardViewModel: ScorecardViewModel,
    private val helpBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val helpBottomSheetTitle: String =
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.speedBSTitle
                    ?: ""
            val helpBottomSheetContent: String =
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.speedBSDesc
                    ?: ""
            scorecardViewModel.setDefaultBottomSheetText(
                helpBottomSheetTitle,
                helpBottomSheetContent
            )
            // This fixed label is the one this entry reports.
            scorecardViewModel.sendBottomSheetAnalytics("5G Download Speed")
            helpBottomSheetOpen.value = true
        }
    }
}
