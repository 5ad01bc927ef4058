/*
 * Renders the coverage-availability comparison item of a lazy list. It works like the performance
 * item but uses availability scores, bottom-only padding and availability sheet text. The CTA
 * launches a coroutine in the given scope. That coroutine sets the help sheet's title and
 * description, logs the sheet analytics, and finally sets the shared MutableState to open the
 * sheet.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CompareAvailabilityCard
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.util.NetworkOperator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * List item comparing coverage availability; its CTA opens the help bottom sheet.
 */
internal class ScorecardScreenScorecardScreenClosure7x1x11(
    private val scorecardViewModel: ScorecardViewModel,
    private val tmoAvailabilityScoreAnimated: State<Int>,
    private val primaryAvailabilityScoreAnimated: State<Int>,
    private val scope: CoroutineScope,
    private val helpBottomSheetOpen: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Both animated State reads happen during composition, so each new score value recomposes this
     * item.
     */
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        // A null primary operator falls back to the same fixed default. The tmo availability score
        // is passed as primaryScore.
        CompareAvailabilityCard(
            modifier = Modifier.background(MaterialTheme.colorScheme.surface).padding(bottom = tmoSpaceB5),
            primaryOperator = scorecardViewModel.scorecardState.primaryNetworkOperator
                ?: NetworkOperator.VERIZON,
            primaryScore = tmoAvailabilityScoreAnimated.value,
            secondaryScore = primaryAvailabilityScoreAnimated.value,
            ctaClicked = {
                scope.launch {
                    // The availability title and description come from the compare performance
                    // card model and are empty when absent. They must be set before the sheet
                    // opens.
                    scorecardViewModel.setDefaultBottomSheetText(
                        title = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.availabilityBSTitle
                            ?: "",
                        desc = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.availabilityBSDesc
                            ?: "",
                    )
                    scorecardViewModel.sendBottomSheetAnalytics("5G Coverage Availability")
                    // Opening last means the sheet appears only after its text and analytics calls
                    // have run.
                    helpBottomSheetOpen.value = true
                }
            },
            comparePerformanceCardAEMModel = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard,
        )
    }

}
