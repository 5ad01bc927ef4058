/*
 * Renders the speed comparison item of a lazy list as a three-argument function that takes the
 * item scope, the composer and a change mask. Each run reads the view model's scorecard state and
 * passes the primary operator, two scores taken from animated State values, and the card's content
 * model to CompareSpeedCard. The info handler runs as a coroutine in the supplied scope. It first
 * writes the shared help bottom sheet text, then sends analytics, and only then sets
 * helpBottomSheetOpen, so the sheet opens with its text already in place.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CompareSpeedCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.NetworkOperator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//compare speed
internal class ScorecardScreenScorecardScreenClosure7x1x12(
    private val scorecardViewModel: ScorecardViewModel,
    private val tmoSpeedScoreAnimated: State<Int>,
    private val primarySpeedScoreAnimated: State<Int>,
    private val scope: CoroutineScope,
    private val helpBottomSheetOpen: MutableState<Boolean>
) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // skip recomposition when nothing changed
        if (((changed and 81) == 16) && composer.skipping) {
            // When skipping, the card is not emitted again and neither state nor animated value is
            // read.
            composer.skipToGroupEnd()
        } else {
            // The trace section opens only while tracing is active and is closed by the matching
            // check after the card.
            if (androidx.compose.runtime.isTraceInProgress()) androidx.compose.runtime.traceEventStart(
                -1901212210,
                changed,
                -1,
                "com.valsaro.giffen.ui.networkpassport.scorecard.ScorecardScreen.<anonymous>.<anonymous>.<anonymous> (ScorecardScreen.kt:559)"
            )
            // If the state holds no primary operator, a fixed default operator is shown. Both
            // scores go through helper functions applied to the animated states, so the card
            // follows the values as they animate.
            CompareSpeedCard(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(
                        bottom = tmoSpaceB7
                    ),
                primaryNetworkOperator = scorecardViewModel.scorecardState.primaryNetworkOperator
                    ?: NetworkOperator.VERIZON,
                primarySpeedScore = getPrimaryPerformanceScoreAnimated(primarySpeedScoreAnimated),
                tmoSpeedScore = getTmoAvailabilityScoreAnimated(tmoSpeedScoreAnimated),
                onInfoClicked = {
                    scope.launch {
                        // A missing content model or a missing title or description becomes an
                        // empty string, so the sheet still gets text and opens.
                        scorecardViewModel.setDefaultBottomSheetText(
                            title = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.speedBSTitle
                                ?: "",
                            body = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.speedBSDesc
                                ?: ""
                        )
                        scorecardViewModel.sendBottomSheetAnalytics("5G Download Speed")
                        // This is set last so that the shared sheet, whose text is also written by
                        // other items, shows this card's text when it opens.
                        helpBottomSheetOpen.value = true
                    }
                },
                aemModel = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard,
            )
            if (androidx.compose.runtime.isTraceInProgress()) androidx.compose.runtime.traceEventEnd()
        }
    }
}
