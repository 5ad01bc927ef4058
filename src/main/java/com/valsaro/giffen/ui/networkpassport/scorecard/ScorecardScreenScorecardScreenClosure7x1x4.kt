/*
 * Renders one lazy list item that stacks a zip-code comparison header above three comparison cards
 * for overall performance, availability and speed. Each card gets two animated scores, one per
 * network, and their State values are read during composition, so the item recomposes as those
 * animations advance. On every call, the zip code, text field state, operator and content models
 * are read fresh from the view model's scorecardState. Each card gets its own callback object, but
 * all three are built from the same coroutine scope, view model and helpBottomSheetOpen state, so
 * they share one bottom-sheet flag.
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

import com.valsaro.giffen.core.aem.model.ScorecardAEMModel
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparePerformanceCardHeader
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CompareOverallPerformanceCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CompareAvailabilityCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CompareSpeedCard
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.NetworkOperator

import kotlinx.coroutines.CoroutineScope

import kotlin.Unit

/** Lazy list item with the zip code header and the overall, availability and speed comparison cards. */
internal class ScorecardScreenScorecardScreenClosure7x1x4(
    private val scorecardViewModel: ScorecardViewModel,
    private val updateZipCodeCtaAction: () -> Unit,
    private val tmoPerformanceScoreAnimated: State<Int>,
    private val primaryPerformanceScoreAnimated: State<Int>,
    private val scope: CoroutineScope,
    private val helpBottomSheetOpen: MutableState<Boolean>,
    private val tmoAvailabilityScoreAnimated: State<Int>,
    private val primaryAvailabilityScoreAnimated: State<Int>,
    private val tmoSpeedScoreAnimated: State<Int>,
    private val primarySpeedScoreAnimated: State<Int>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A missing compare zip code becomes an empty string, so the header never receives null.
        val compareZipCode = scorecardViewModel.scorecardState.currentCompareZipCode ?: ""
        val zipCodeTextFieldState = scorecardViewModel.scorecardState.zipCodeTextFieldState
        // This object is built anew on each composition from the view model and passed to the
        // header as its zip-code action.
        val scorecardStateZipCodeActionClick = ScorecardScreenScorecardScreenClosure7x1x4x1(scorecardViewModel)

        val scorecardAEMModel: ScorecardAEMModel? = scorecardViewModel.scorecardState.scorecardAEMModel

        // The header takes content from two sections of the AEM model, and both are null when the
        // model itself is null.
        ComparePerformanceCardHeader(
            Modifier,
            compareZipCode,
            zipCodeTextFieldState,
            scorecardStateZipCodeActionClick,
            updateZipCodeCtaAction,
            scorecardAEMModel?.comparePerformanceCard,
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard
        )

        val overallBackgroundModifier = Modifier.background(MaterialTheme.colorScheme.surface)
        // The background is applied before the padding, so the B5 space above and below the card
        // is painted with the surface color as well.
        val paddingModifier = overallBackgroundModifier.padding(top = tmoSpaceB5, bottom = tmoSpaceB5)

        // When no primary operator is set, a fixed NetworkOperator default is used, and each card
        // repeats this same fallback.
        val networkOperator = scorecardViewModel.scorecardState.primaryNetworkOperator
            ?: NetworkOperator.VERIZON

        // The scores are passed as plain Int snapshots: an animation currently at 42 passes 42
        // until the next frame changes it.
        CompareOverallPerformanceCard(
            paddingModifier,
            networkOperator,
            tmoPerformanceScoreAnimated.value,
            primaryPerformanceScoreAnimated.value,
            ScorecardScreenScorecardScreenClosure7x1x4x2(scope, scorecardViewModel, helpBottomSheetOpen),
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard
        )

        val availabilityBackgroundModifier = Modifier.background(MaterialTheme.colorScheme.surface)
        // This card has only bottom padding, so the space above it comes from the bottom padding
        // of the overall card.
        val availabilityPaddingModifier = availabilityBackgroundModifier.padding(bottom = tmoSpaceB5)

        val availabilityNetworkOperator = scorecardViewModel.scorecardState.primaryNetworkOperator
            ?: NetworkOperator.VERIZON

        CompareAvailabilityCard(
            availabilityPaddingModifier,
            availabilityNetworkOperator,
            tmoAvailabilityScoreAnimated.value,
            primaryAvailabilityScoreAnimated.value,
            ScorecardScreenScorecardScreenClosure7x1x4x3(scope, scorecardViewModel, helpBottomSheetOpen),
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard
        )

        val speedOuterPaddingModifier = Modifier.padding(bottom = tmoSpaceB7)
        val speedBackgroundModifier = Modifier.background(MaterialTheme.colorScheme.surface)
        // Modifiers apply from outer to inner. The first B7 of bottom padding lies outside the
        // background and stays unpainted. The surface color then fills the card and a second B7 of
        // padding inside it. The result is B7 of unpainted gap below B7 of painted space.
        val speedPaddingModifier = speedOuterPaddingModifier.then(speedBackgroundModifier).padding(bottom = tmoSpaceB7)

        val speedNetworkOperator = scorecardViewModel.scorecardState.primaryNetworkOperator
            ?: NetworkOperator.VERIZON

        // Like the other two cards, this one gets the comparePerformanceCard section of the AEM
        // model rather than a speed-specific section.
        CompareSpeedCard(
            speedPaddingModifier,
            speedNetworkOperator,
            tmoSpeedScoreAnimated.value,
            primarySpeedScoreAnimated.value,
            ScorecardScreenScorecardScreenClosure7x1x4x4(scope, scorecardViewModel, helpBottomSheetOpen),
            scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard
        )
    }
}
