/*
 * Renders one lazy-list item: the fell-out header, fed by the error fell-out card from the view
 * model's scorecard AEM content, with vertical padding.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * List item showing the fell-out error header from the AEM content.
 */
internal class ScorecardScreenScorecardScreenClosure7x1x1(private val scorecardViewModel: ScorecardViewModel) :
    @Composable (LazyItemScope) -> Unit {
    /**
     * The LazyItemScope argument is not used; the item reads the view model state directly.
     */
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        NetworkPassportFellOutHeader(
            modifier = Modifier.padding(vertical = tmoSpaceB7),
            aemContent = scorecardViewModel.scorecardState.scorecardAEMModel?.errorFellOutCard,
        )
    }

}
