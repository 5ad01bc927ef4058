/*
 * Renders the FAQ card as one lazy-list item, taking its content from the view model's scorecard
 * state.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.FAQCard
import com.valsaro.giffen.ui.theme.tmoSpaceB7

internal class ScorecardScreenScorecardScreenClosure7x1x22(private val model: ScorecardViewModel) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope
    ) {
        // The content is null whenever scorecardAEMModel is null. The padding adds tmoSpaceB7
        // above and below with no horizontal inset.
        FAQCard(
            modifier = Modifier.padding(
                start = 0.dp,
                end = 0.dp,
                top = tmoSpaceB7,
                bottom = tmoSpaceB7
            ), model.scorecardState.scorecardAEMModel?.faqCard
        )
    }
}
