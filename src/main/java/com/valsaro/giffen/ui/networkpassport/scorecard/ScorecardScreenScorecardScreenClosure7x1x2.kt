/*
 * Renders the zip-code comparison card as a lazy-list item on a surface-coloured background with
 * equal top and bottom spacing. It reads the current compare zip code, the text field state and
 * the comparison content from scorecardState. Edits go to the view model's onZipCodeValueChange,
 * while the learn-more and update-zip actions are supplied by the caller.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.giffen.core.aem.model.ComparisonCard
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparisonZipCodeNoDataCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal class ScorecardScreenScorecardScreenClosure7x1x2(
    private val scorecardViewModel: ScorecardViewModel,
    private val compareNetworkLearnMoreAction: () -> Unit,
    private val updateZipCodeCtaAction: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        val colorKey = MaterialTheme.colorScheme.surface
        // The background comes before the padding, so the colour also covers the spacing around
        // the card.
        val modifier = Modifier.background(colorKey).padding(
            top = tmoSpaceB7,
            bottom = tmoSpaceB7
        )
        // A null zip code becomes an empty string, so the card always receives non-null text.
        val currentCompareZipCode: String =
            scorecardViewModel.scorecardState.currentCompareZipCode ?: ""
        val zipCodeTextFieldState: TextFieldState = scorecardViewModel.scorecardState.zipCodeTextFieldState
        // The bound reference routes each edit in the text field to this specific view model
        // instance.
        val zipCodeChangeFunction = scorecardViewModel::onZipCodeValueChange
        val comparisonCard: ComparisonCard? =
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard
        ComparisonZipCodeNoDataCard(
            modifier,
            currentCompareZipCode,
            compareNetworkLearnMoreAction,
            zipCodeTextFieldState,
            zipCodeChangeFunction,
            updateZipCodeCtaAction,
            comparisonCard
        )
    }
}
