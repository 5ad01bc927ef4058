/*
 * Renders one lazy-list item that holds the network speed card, as a composable function object
 * that a lazy list can call for that item. Each call reads the speed-test flags, the last-test
 * label and the performance-card content from the view model's scorecardState, along with the
 * current animated score. It passes them to NetworkSpeedCard together with three callbacks.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.MyPerformanceCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.NetworkSpeedCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are captured once per instance. Only the state reads inside invoke pick
 * up new values on recomposition.
 */
internal class ScorecardScreenScorecardScreenClosure7x1x17(
    private val scorecardViewModel: ScorecardViewModel,
    private val cancelSpeedTest: () -> Unit,
    private val mySpeedScoreAnimated: State<Int>,
    private val scope: CoroutineScope,
    private val helpBottomSheetOpen: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Column {
            // Despite its name, this value is only the bottom spacing applied to the card.
            val showLogo = Modifier.padding(bottom = tmoSpaceB7)
            // Reading the State value here subscribes this item to recomposition, so it redraws at
            // each step of the animated score.
            val consume = mySpeedScoreAnimated.value
            val default = scorecardViewModel.scorecardState.onSpeedTesting
            val speedTestResultError = scorecardViewModel.scorecardState.onSpeedTestResultError
            val speedTestRetryAction = ScorecardScreenScorecardScreenClosure7x1x17x1x1(scorecardViewModel)
            val lastSpeedTestLabel = scorecardViewModel.scorecardState.lastSpeedTestTimeText
            // If the content model or its performance card is missing, this is null and is passed
            // on unchanged.
            val source: MyPerformanceCard? =
                scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard
            NetworkSpeedCard(
                showLogo,
                default,
                speedTestResultError,
                consume,
                ScorecardScreenScorecardScreenClosure7x1x17x1x2(scope, scorecardViewModel, helpBottomSheetOpen),
                speedTestRetryAction,
                cancelSpeedTest,
                lastSpeedTestLabel,
                source
            )
        }
    }
}
