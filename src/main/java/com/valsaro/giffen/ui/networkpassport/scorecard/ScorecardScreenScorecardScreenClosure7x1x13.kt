/*
 * Renders the check-network item of a lazy list with CheckNetworkCardView, using only the content
 * model taken from the view model's scorecard state. It has no click handling and no shared state,
 * so each run is a single read of the state followed by emitting the card.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CheckNetworkCardView
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal class ScorecardScreenScorecardScreenClosure7x1x13(
    private val scorecardViewModel: ScorecardViewModel
) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // skip recomposition when nothing changed
        if (((changed and 81) == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) androidx.compose.runtime.traceEventStart(
                -2101769963,
                changed,
                -1,
                "com.valsaro.giffen.ui.networkpassport.scorecard.ScorecardScreen.<anonymous>.<anonymous>.<anonymous> (ScorecardScreen.kt:587)"
            )
            // Equal top and bottom padding separates this card from its neighbours. The content
            // model is passed through as possibly null, so a state without a loaded model still
            // renders the card.
            CheckNetworkCardView(
                modifier = Modifier.padding(
                    top = tmoSpaceB7,
                    bottom = tmoSpaceB7
                ),
                aemModel = scorecardViewModel.scorecardState.scorecardAEMModel?.checkNetworkCard
            )
            if (androidx.compose.runtime.isTraceInProgress()) androidx.compose.runtime.traceEventEnd()
        }
    }
}
