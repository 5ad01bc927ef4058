/*
 * Renders the "my network performance" header of a lazy list by passing the duration text and the
 * card's content model from the view model's scorecard state to MyPerformanceCardHeader. Its info
 * handler follows the same coroutine sequence as the speed comparison item: write the help bottom
 * sheet title and body, send analytics, then set helpBottomSheetOpen. Because this item and others
 * write into the same bottom sheet text and open flag, the sheet shows whichever item's info was
 * tapped last.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.MyPerformanceCardHeader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//my network performance
internal class ScorecardScreenScorecardScreenClosure7x1x14(
    private val scorecardViewModel: ScorecardViewModel,
    private val scope: CoroutineScope,
    private val helpBottomSheetOpen: MutableState<Boolean>
) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // skip recomposition when nothing changed
        if (((changed and 81) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) androidx.compose.runtime.traceEventStart(
                -409063060,
                changed,
                -1,
                "com.valsaro.giffen.ui.networkpassport.scorecard.ScorecardScreen.<anonymous>.<anonymous>.<anonymous> (ScorecardScreen.kt:594)"
            )
            // The duration text is read from the state on each run that is not skipped, so a
            // changed value appears the next time this item recomposes.
            MyPerformanceCardHeader(
                duration = scorecardViewModel.scorecardState.myPerformanceDurationTimeText,
                onInfoClicked = {
                    scope.launch {
                        // The text is set inside the launched coroutine before the open flag
                        // changes. If either value or the content model is null, an empty string
                        // is used.
                        scorecardViewModel.setDefaultBottomSheetText(
                            title = scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.myPerformanceBSTitle
                                ?: "",
                            body = scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.myPerformanceBSDesc
                                ?: ""
                        )
                        scorecardViewModel.sendBottomSheetAnalytics("My Network Performance")
                        // The flag is set last, after the text and the analytics label, so the
                        // sheet never opens with the previous item's text.
                        helpBottomSheetOpen.value = true
                    }
                },
                aemModel = scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard
            )
            if (androidx.compose.runtime.isTraceInProgress()) androidx.compose.runtime.traceEventEnd()
        }
    }
}
