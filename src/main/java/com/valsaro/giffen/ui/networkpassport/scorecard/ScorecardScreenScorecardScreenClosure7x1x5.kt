/*
 * Renders the list item used when the other carrier has no comparison data. It shows a single
 * no-data card on a surface-colored background and passes it the learn-more action and the
 * comparisonCard section of the view model's AEM model.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparisonCarrierNoDataCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

import kotlin.Unit

/** Lazy list item shown when there is no comparison data for the other carrier. */
internal class ScorecardScreenScorecardScreenClosure7x1x5(
    private val compareNetworkLearnMoreAction: () -> Unit,
    private val scorecardViewModel: ScorecardViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The background comes before the padding, so the B7 space above and below the card is
        // painted too.
        val modifier = Modifier.background(MaterialTheme.colorScheme.surface)
            .padding(top = tmoSpaceB7, bottom = tmoSpaceB7)
        ComparisonCarrierNoDataCard(
            modifier,
            compareNetworkLearnMoreAction,
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard
        )
    }
}
