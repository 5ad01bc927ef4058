/*
 * Renders the carrier comparison no-data card as a lazy-list item. The item is wrapped in a Column
 * with a surface-coloured background and equal top and bottom spacing. The card's content comes
 * from the view model's scorecardState, and the learn-more action comes from the caller.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.ComparisonCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparisonCarrierNoDataCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal class ScorecardScreenScorecardScreenClosure7x1x18(
    private val compareNetworkLearnMoreAction: () -> Unit,
    private val scorecardViewModel: ScorecardViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Column {
            val colorScheme = MaterialTheme.colorScheme
            val colorKey = colorScheme.surface
            // The background is applied before the padding, so the surface colour also fills the
            // padded area. Reversing the order would leave the padding uncoloured.
            val modifier = Modifier.background(colorKey).padding(
                top = tmoSpaceB7,
                bottom = tmoSpaceB7
            )
            // If either the content model or the comparison card is missing, this is null and is
            // passed through as is.
            val source: ComparisonCard? =
                scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard
            ComparisonCarrierNoDataCard(
                modifier,
                compareNetworkLearnMoreAction,
                source
            )
        }
    }
}
