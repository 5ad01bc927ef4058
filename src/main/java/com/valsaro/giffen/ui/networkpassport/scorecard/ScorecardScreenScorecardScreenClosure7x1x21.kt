/*
 * Renders one lazy-list item that picks an instruction card from the trial state and always
 * follows it with a divider. Both branches get the same tmoSpaceB7 vertical padding, zero
 * horizontal padding and the same instructionCard content, so only the card type depends on
 * isTrialEnd.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.EndNetworkPassCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.SwitchBackPrimaryCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal class ScorecardScreenScorecardScreenClosure7x1x21(private val model: ScorecardViewModel) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        Column {
            // Once the trial has ended, the instructions come from the switch-back card.
            if (model.scorecardState.isTrialEnd) {
                SwitchBackPrimaryCard(
                    modifier = Modifier.padding(
                        end = 0.dp,
                        start = 0.dp,
                        top = tmoSpaceB7,
                        bottom = tmoSpaceB7
                    ), model.scorecardState.scorecardAEMModel?.instructionCard
                )
            } else {
                // While the trial is still running, the end-pass card is shown instead.
                EndNetworkPassCard(
                    modifier = Modifier.padding(
                        end = 0.dp,
                        start = 0.dp,
                        top = tmoSpaceB7,
                        bottom = tmoSpaceB7
                    ), model.scorecardState.scorecardAEMModel?.instructionCard
                )
            }
            // Placed in the Column after either card, so the divider is emitted in both cases.
            ScoreCardDivider()
        }
    }
}
