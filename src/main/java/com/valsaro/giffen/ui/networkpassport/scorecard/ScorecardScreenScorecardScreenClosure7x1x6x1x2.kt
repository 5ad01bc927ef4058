/*
 * Supplies composable content that lays out the make-the-switch card with B2 padding on both
 * sides. The card gets the switching-flow callback, a bound reference to the view model's
 * business-customer analytics handler and the makeSwitchCard section of the AEM model.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.MakeSwitchCardView
import com.valsaro.giffen.ui.theme.tmoSpaceB2

import kotlin.Unit

/** Content showing the make-the-switch card. */
internal class ScorecardScreenScorecardScreenClosure7x1x6x1x2(
    private val onSwitchingFlow: () -> Unit,
    private val scorecardViewModel: ScorecardViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2)

        // When the AEM model is null, the card receives null content.
        MakeSwitchCardView(
            modifier,
            onSwitchingFlow,
            scorecardViewModel::analyticsBusinessCustomerClick,
            scorecardViewModel.scorecardState.scorecardAEMModel?.makeSwitchCard
        )
    }
}
