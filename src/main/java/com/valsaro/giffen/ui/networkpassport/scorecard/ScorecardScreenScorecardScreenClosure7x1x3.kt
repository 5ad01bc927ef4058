/*
 * Renders the network comparison card as one lazy-list item, wiring it to state and callbacks held
 * by the view model and its caller.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparisonFellOutCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * The two action lambdas come from the caller. The view model supplies the text, the zip-code
 * field state and the change handler, so field edits flow back through onZipCodeValueChange.
 */
internal class ScorecardScreenScorecardScreenClosure7x1x3(
    private val compareNetworkLearnMoreAction: () -> Unit,
    private val model: ScorecardViewModel,
    private val updateZipCodeCtaAction: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        // Background is applied before padding, so the surface color also fills the tmoSpaceB7
        // space above and below. Arguments are positional and must follow the card's parameter
        // order.
        ComparisonFellOutCard(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    start = 0.dp,
                    end = 0.dp,
                    top = tmoSpaceB7,
                    bottom = tmoSpaceB7
                ), compareNetworkLearnMoreAction,
            model.scorecardState.compareDurationTimeText, model.scorecardState.zipCodeTextFieldState, model::onZipCodeValueChange,
            updateZipCodeCtaAction,
            model.scorecardState.scorecardAEMModel?.comparisonCard,
            model.scorecardState.noDataForZipCode
        )
    }
}
