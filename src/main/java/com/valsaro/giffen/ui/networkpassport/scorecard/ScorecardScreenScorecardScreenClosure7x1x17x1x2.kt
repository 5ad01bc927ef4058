/*
 * Returns a click handler that launches a coroutine in the given scope. The coroutine copies the
 * speed test title and description into the bottom sheet text, using empty strings when they are
 * missing. It then logs the analytics event and opens the shared sheet last.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Fills the help bottom sheet with the speed test texts and opens it.
internal fun ScorecardScreenScorecardScreenClosure7x1x17x1x2(
    scope: CoroutineScope,
    scorecardViewModel: ScorecardViewModel,
    helpBottomSheetOpen: MutableState<Boolean>
): () -> Unit = {
    scope.launch {
        scorecardViewModel.setDefaultBottomSheetText(
            scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.speedBSTitle ?: "",
            scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.speedBSDesc ?: ""
        )
        scorecardViewModel.sendBottomSheetAnalytics("Speed Test")
        helpBottomSheetOpen.value = true
    }
}
