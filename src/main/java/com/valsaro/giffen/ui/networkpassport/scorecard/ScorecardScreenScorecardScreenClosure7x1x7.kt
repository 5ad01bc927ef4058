/*
 * Renders the comparison card for a zip code that has no data, as a single lazy-list item. The
 * displayed zip code and the text field state come from the view model's scorecardState. Edits go
 * back through onZipCodeValueChange. The learn-more and update buttons call the callbacks given to
 * the constructor.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparisonZipCodeNoDataCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Displays the comparison zip code card as a lazy list item.
 */
class ScorecardScreenScorecardScreenClosure7x1x7(
    private val scorecardViewModel: ScorecardViewModel,
    private val compareNetworkLearnMoreAction: () -> Unit,
    private val updateZipCodeCtaAction: () -> Unit,
) : @Composable ((LazyItemScope) -> Unit) {

    @Composable
    override fun invoke(itemScope: LazyItemScope){

        // Comparison zip code no data card
        ComparisonZipCodeNoDataCard (
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(
                    top = tmoSpaceB7,
                    bottom = tmoSpaceB7
                ),
            noDataZipCode = scorecardViewModel.scorecardState.currentCompareZipCode
                ?: "",
            learnMoreAction = compareNetworkLearnMoreAction,
            zipCodeTextFieldState = scorecardViewModel.scorecardState.zipCodeTextFieldState,
            onZipCodeValueChange = scorecardViewModel::onZipCodeValueChange,
            updateZipCodeCtaAction = updateZipCodeCtaAction,
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard
        )
    }

}
