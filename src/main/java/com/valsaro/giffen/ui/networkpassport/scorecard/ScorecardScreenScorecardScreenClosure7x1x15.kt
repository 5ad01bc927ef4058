/*
 * Builds the lazy-list item that shows the network experience card, passing it the performance
 * score read from the animated State and the AEM performance card content. The card's help
 * callback starts a coroutine in the given scope. That coroutine copies the experience title and
 * description into the view model's bottom sheet text, sends an analytics event and then sets the
 * shared open flag. The flag is the only state it changes in the caller.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.NetworkExperienceCard
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// List item with the network experience card; its help action fills and opens the help bottom sheet.
internal fun ScorecardScreenScorecardScreenClosure7x1x15(
    scorecardViewModel: ScorecardViewModel,
    myPerformanceScoreAnimated: State<Int>,
    scope: CoroutineScope,
    helpBottomSheetOpen: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.padding(bottom = tmoSpaceB5)
    val primaryAvailability = myPerformanceScoreAnimated.value
    NetworkExperienceCard(
        modifier,
        primaryAvailability,
        {
            scope.launch {
                // A missing AEM model, performance card or field becomes an empty string, so the
                // sheet can still open, with blank text.
                scorecardViewModel.setDefaultBottomSheetText(
                    scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.experienceBSTitle
                        ?: "",
                    scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.experienceBSDesc
                        ?: ""
                )
                scorecardViewModel.sendBottomSheetAnalytics("Core Network Experience")
                // This is set last, after the text and analytics calls in the same coroutine, so
                // the sheet opens only once its text has been set.
                helpBottomSheetOpen.value = true
            }
        },
        scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard,
    )
}
