/*
 * Renders the successful network-comparison card as one lazy-list item. It shows the view model's
 * compareDurationTimeText and sends learn-more taps to the callback given to the constructor.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparisonDataSuccessCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

class ScorecardScreenScorecardScreenClosure7x1x8(
    private val scorecardViewModel: ScorecardViewModel,
    private val compareNetworkLearnMoreAction: () -> Unit,
) : @Composable ((LazyItemScope) -> Unit) {

    @Composable
    override fun invoke(itemScope: LazyItemScope){
        // Uses the same surface background and tmoSpaceB7 vertical padding as the no-data
        // comparison card. The AEM comparison content is passed positionally and may be null.
        ComparisonDataSuccessCard(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    top = tmoSpaceB7,
                    bottom = tmoSpaceB7
                ),
            timeDurationText = scorecardViewModel.scorecardState.compareDurationTimeText,
            learnMoreAction = compareNetworkLearnMoreAction,
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard,
        )
    }
}
