/*
 * Renders one lazy-list item that reads the view model's scorecard state on each composition. It
 * shows either a horizontally padded switch card or a plain divider.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.MakeSwitchCardView
import com.valsaro.giffen.ui.theme.tmoSpaceB2

internal class ScorecardScreenScorecardScreenClosure7x1x20(private val model: ScorecardViewModel, private val onSwitchingFlow : () -> Unit) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        // The switch card is shown while the trial is running and the N-day mark has not passed.
        if(!model.scorecardState.isTrialEnd && !model.scorecardState.isAfterNDays){
            Column {
                // Passes the switching callback and the model's business-customer analytics
                // handler as the card's actions. The card content is null whenever
                // scorecardAEMModel is null.
                MakeSwitchCardView(
                    modifier = Modifier.padding(
                        start = tmoSpaceB2,
                        end = tmoSpaceB2
                    ), onSwitchingFlow, model::analyticsBusinessCustomerClick,
                    model.scorecardState.scorecardAEMModel?.makeSwitchCard
                )
            }
        }else{
            // Reached when the trial has ended or the N-day mark has passed, so the slot still
            // shows a separator.
            ScoreCardDivider()
        }
    }
}
