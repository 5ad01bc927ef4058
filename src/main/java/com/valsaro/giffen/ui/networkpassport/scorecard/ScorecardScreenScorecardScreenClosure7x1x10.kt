/*
 * Renders the overall-performance comparison item of a lazy list. It reads the primary operator
 * and the compare performance card model from the view model's scorecard state, and shows two
 * animated scores. A CTA click launches a coroutine in the given scope. That coroutine fills the
 * help sheet text, sends analytics, and then opens the sheet through the shared MutableState.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CompareOverallPerformanceCard
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.util.NetworkOperator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * List item comparing overall performance; its CTA opens the help bottom sheet.
 */
internal class ScorecardScreenScorecardScreenClosure7x1x10(
    private val scorecardViewModel: ScorecardViewModel,
    private val tmoPerformanceScoreAnimated: State<Int>,
    private val primaryPerformanceScoreAnimated: State<Int>,
    private val scope: CoroutineScope,
    private val helpBottomSheetOpen: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Reading the two State values here makes this item recompose as the animated scores change.
     */
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        // With no primary operator in state, the card falls back to a fixed default operator. The
        // tmo score is passed as primaryScore and the primary operator's score as secondaryScore.
        CompareOverallPerformanceCard(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(vertical = tmoSpaceB5),
            primaryOperator = scorecardViewModel.scorecardState.primaryNetworkOperator
                ?: NetworkOperator.VERIZON,
            primaryScore = tmoPerformanceScoreAnimated.value,
            secondaryScore = primaryPerformanceScoreAnimated.value,
            ctaClicked = {
                scope.launch {
                    // The text is set before the sheet opens, so the sheet shows this card's
                    // overall title and description. Missing AEM fields become empty strings.
                    scorecardViewModel.setDefaultBottomSheetText(
                        title = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.overallBSTitle
                            ?: "",
                        desc = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.overallBSDesc
                            ?: "",
                    )
                    scorecardViewModel.sendBottomSheetAnalytics("5G Core Performance")
                    helpBottomSheetOpen.value = true
                }
            },
            comparePerformanceCardAEMModel = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard,
        )
    }

}
