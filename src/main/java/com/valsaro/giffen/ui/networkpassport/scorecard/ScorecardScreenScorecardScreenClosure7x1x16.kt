/*
 * Builds the lazy-list item that shows the network availability card, passing it the availability
 * score read from the animated State and the AEM performance card content. The card's help
 * callback starts a coroutine in the given scope. That coroutine copies the time-connected title
 * and description into the view model's bottom sheet text, sends the "Time Connected Overlay"
 * analytics event and then opens the shared sheet.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.NetworkAvailabilityCard
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// List item with the network availability card; its help action fills and opens the help bottom sheet.
internal fun ScorecardScreenScorecardScreenClosure7x1x16(
    scorecardViewModel: ScorecardViewModel,
    myAvailabilityScoreAnimated: State<Int>,
    scope: CoroutineScope,
    helpBottomSheetOpen: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.padding(bottom = tmoSpaceB5)
    val tmoSpeedAvailability = myAvailabilityScoreAnimated.value
    NetworkAvailabilityCard(
        modifier,
        tmoSpeedAvailability,
        {
            scope.launch {
                // Any null along the AEM model chain gives an empty string for the title or
                // description.
                scorecardViewModel.setDefaultBottomSheetText(
                    scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.timeBSTitle
                        ?: "",
                    scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.timeBSDesc
                        ?: ""
                )
                scorecardViewModel.sendBottomSheetAnalytics("Time Connected Overlay")
                // The sheet opens after its text is set, so it shows this card's content.
                helpBottomSheetOpen.value = true
            }
        },
        scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard,
    )
}
