/*
 * Adds the scorecard screen's rows to a lazy list. When it is called with a LazyListScope, it
 * reads flags from scorecardViewModel.scorecardState and chooses one of two layouts: a short
 * fell-out layout, or the full layout with compare cards, personal cards and closing sections.
 * Most rows are built by constructing another closure class and invoking it on the item scope.
 * Each info or learn-more action launches on scope and runs three steps in order: set the
 * bottom-sheet text, send analytics, then set helpBottomSheetOpenDelegate to true.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CheckNetworkCardView
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.ComparePerformanceCardHeader
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.CompareSpeedCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.MyPerformanceCardHeader
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.NetworkOperator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The constructor only captures these callbacks and State holders. Their values are read later,
 * when each item composes, not when the closure is built.
 */
internal class ScorecardScreenScorecardScreenClosure7x1(
private val scorecardViewModel: ScorecardViewModel,
private val compareNetworkLearnMoreAction: () -> Unit,
private val updateZipCodeCtaAction: () -> Unit,
private val tmoPerformanceScoreAnimatedDelegate: State<Int>,
private val primaryPerformanceScoreAnimatedDelegate: State<Int>,
private val scope: CoroutineScope,
private val helpBottomSheetOpenDelegate: MutableState<Boolean>,
private val tmoAvailabilityScoreAnimatedDelegate: State<Int>,
private val primaryAvailabilityScoreAnimatedDelegate: State<Int>,
private val tmoSpeedScoreAnimatedDelegate: State<Int>,
private val primarySpeedScoreAnimatedDelegate: State<Int>,
private val onSurveyAction: () -> Unit,
private val onSwitchingFlow: () -> Unit,
private val myPerformanceScoreAnimatedDelegate: State<Int>,
private val myAvailabilityScoreAnimatedDelegate: State<Int>,
private val cancelSpeedTest: () -> Unit,
private val mySpeedScoreAnimatedDelegate: State<Int>,
private val context: Context
) : (LazyListScope) -> Unit {

    /**
     * Rows appear in the same order as the item calls. The state flags are read at each call, so
     * the list reflects the state as it is at that moment.
     */
    override fun invoke(lazyColumn: LazyListScope) {

        if (scorecardViewModel.scorecardState.isNetworkPassportFellOut) {

          lazyColumn.item(content = { ScorecardScreenScorecardScreenClosure7x1x1(scorecardViewModel)(this) })
          if (scorecardViewModel.scorecardState.isPrimaryAttOrVerizon) {
            // This skips the block only when both flags are true. With onFellOutCompareDataUpdate
            // true and noDataForZipCode true, the else branch adds 7x1x2. With
            // onFellOutCompareDataUpdate false and noDataForZipCode true, it adds 7x1x3 and then
            // returns.
            if (!(scorecardViewModel.scorecardState.onFellOutCompareDataUpdate && scorecardViewModel.scorecardState.noDataForZipCode)) {
              lazyColumn.item(
                content = { ScorecardScreenScorecardScreenClosure7x1x3(
                  compareNetworkLearnMoreAction,
                  scorecardViewModel,
                  updateZipCodeCtaAction
                )(this) }
              )

              // Without data for the zip code nothing more is listed
              if (scorecardViewModel.scorecardState.noDataForZipCode) {
                // This return leaves invoke entirely. Nothing follows in the fell-out branch, so
                // the only effect is that the 7x1x4 item is not added.
                return
              }
              // Lazy list keys must be unique within one list. This key is never added together
              // with the COMPARE_* keys, because the two branches exclude each other.
              lazyColumn.item(
                key = "FELL_OUT_COMPARE_PERFORMANCE_KEY",
                content = { ScorecardScreenScorecardScreenClosure7x1x4(
                  scorecardViewModel,
                  updateZipCodeCtaAction,
                  tmoPerformanceScoreAnimatedDelegate,
                  primaryPerformanceScoreAnimatedDelegate,
                  scope,
                  helpBottomSheetOpenDelegate,
                  tmoAvailabilityScoreAnimatedDelegate,
                  primaryAvailabilityScoreAnimatedDelegate,
                  tmoSpeedScoreAnimatedDelegate,
                  primarySpeedScoreAnimatedDelegate
                )(this) }
              )
            } else {
              lazyColumn.item(
                content = { ScorecardScreenScorecardScreenClosure7x1x2(
                  scorecardViewModel,
                  compareNetworkLearnMoreAction,
                  updateZipCodeCtaAction
                )(this) }
              )
            }
          } else {
            // When the primary operator flag is false, the fell-out layout holds only the header
            // and this one item.
            lazyColumn.item(
              content = { ScorecardScreenScorecardScreenClosure7x1x5(compareNetworkLearnMoreAction, scorecardViewModel)(this) }
            )
          }
        } else {
          // This is the first row of the full layout and is added whatever the operator flags say.
          lazyColumn.item(
            content = { ScorecardScreenScorecardScreenClosure7x1x6(scorecardViewModel, onSurveyAction, onSwitchingFlow)(this) }
          )
          if (scorecardViewModel.scorecardState.isPrimaryAttOrVerizon) {
            // The compare header and the three compare cards are added only when zip-code data
            // exists. Otherwise the single 7x1x7 item takes their place.
            if(!(scorecardViewModel.scorecardState.noDataForZipCode)) {
              lazyColumn.item(
                content = { ScorecardScreenScorecardScreenClosure7x1x8(scorecardViewModel, compareNetworkLearnMoreAction)(this) }
              )

              // A null currentCompareZipCode is passed to the header as an empty string.
              lazyColumn.item {
                ComparePerformanceCardHeader(
                  compareZipCode = scorecardViewModel.scorecardState.currentCompareZipCode ?: "",
                  zipCodeTextFieldState = scorecardViewModel.scorecardState.zipCodeTextFieldState,
                  action = ScorecardScreenScorecardScreenClosure7x1x9x1(scorecardViewModel),
                  updateZipCodeAction = updateZipCodeCtaAction,
                  comparePerformanceCardColumn = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard,
                  comparisonCard = scorecardViewModel.scorecardState.scorecardAEMModel?.comparisonCard
                )
              }

              // The performance, availability and speed compare cards each get a fixed key. This
              // lets the list keep each item's identity and state as rows before them appear or
              // disappear.
              lazyColumn.item(
                key = "COMPARE_PERFORMANCE_CARD_KEY",
                content = { ScorecardScreenScorecardScreenClosure7x1x10(scorecardViewModel, tmoPerformanceScoreAnimatedDelegate, primaryPerformanceScoreAnimatedDelegate, scope, helpBottomSheetOpenDelegate)(this) }
              )

              lazyColumn.item(
                key = "COMPARE_AVAILABILITY_CARD_KEY",
                content = { ScorecardScreenScorecardScreenClosure7x1x11(scorecardViewModel, tmoAvailabilityScoreAnimatedDelegate, primaryAvailabilityScoreAnimatedDelegate, scope, helpBottomSheetOpenDelegate)(this) }
              )

              lazyColumn.item(
                key = "COMPARE_SPEED_CARD_KEY",
              ) {
                // The animated .value properties are read inside the item content, so the card
                // recomposes as each animation advances rather than keeping a single captured
                // number.
                CompareSpeedCard(
                  modifier = Modifier.background(MaterialTheme.colorScheme.surface).padding(bottom = tmoSpaceB7),
                  primaryNetworkOperator = scorecardViewModel.scorecardState.primaryNetworkOperator ?: NetworkOperator.VERIZON,
                  primarySpeedScore = primarySpeedScoreAnimatedDelegate.value,
                  tmoSpeedScore = tmoSpeedScoreAnimatedDelegate.value,
                  onInfoClicked = {
                    scope.launch {
                      // The text is set before the flag is flipped, so the sheet opens with this
                      // card's title and description. A missing model or field gives empty
                      // strings.
                      scorecardViewModel.setDefaultBottomSheetText(
                        title = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.speedBSTitle ?: "",
                        desc = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard?.speedBSDesc ?: ""
                      )
                      scorecardViewModel.sendBottomSheetAnalytics("5G Download Speed")
                      helpBottomSheetOpenDelegate.value = true
                    }
                  },
                  aemModel = scorecardViewModel.scorecardState.scorecardAEMModel?.comparePerformanceCard,
                )
              }
            }else{
              lazyColumn.item(
                content = { ScorecardScreenScorecardScreenClosure7x1x7(
                  scorecardViewModel,
                  compareNetworkLearnMoreAction,
                  updateZipCodeCtaAction
                )(this) }
              )
            }
          }else{
            // For operators other than the flagged primary ones, an item with no content stands in
            // for the whole compare section.
            lazyColumn.item { }
          }

          var myPerformanceCardKey ="MY_PERFORMANCE_CARD_KEY"
          var myAvailabilityCardKey ="MY_AVAILABILITY_CARD_KEY"
          // Downstream metrics does not exist.
          if (scorecardViewModel.scorecardState.noDataForActual) {
            // When noDataForActual is true, this single card replaces the performance header and
            // both personal cards that are keyed below.
            lazyColumn.item {
              CheckNetworkCardView(
                modifier = Modifier.padding(top = tmoSpaceB7, bottom = tmoSpaceB7),
                card = scorecardViewModel.scorecardState.scorecardAEMModel?.checkNetworkCard
              )
            }
          } else {
            lazyColumn.item {
              MyPerformanceCardHeader(
                timeDuration = scorecardViewModel.scorecardState.myPerformanceDurationTimeText,
                learnMoreAction = {
                  scope.launch {
                    // This runs the same three steps as the compare speed card, using the
                    // myPerformanceCard texts and its own analytics label.
                    scorecardViewModel.setDefaultBottomSheetText(
                      title = scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.myPerformanceBSTitle ?: "",
                      desc = scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard?.myPerformanceBSDesc ?: ""
                    )
                    scorecardViewModel.sendBottomSheetAnalytics("My Network Performance")
                    helpBottomSheetOpenDelegate.value = true
                  }
                },
                cardAemContent = scorecardViewModel.scorecardState.scorecardAEMModel?.myPerformanceCard
              )
            }

            // Here the closure instance is passed directly as the item content instead of being
            // wrapped in a lambda, as the neighbouring items are.
            lazyColumn.item(
              key = myPerformanceCardKey,
              content = ScorecardScreenScorecardScreenClosure7x1x15(scorecardViewModel, myPerformanceScoreAnimatedDelegate, scope, helpBottomSheetOpenDelegate)
            )

            lazyColumn.item(
              key = myAvailabilityCardKey,
              content = ScorecardScreenScorecardScreenClosure7x1x16(scorecardViewModel, myAvailabilityScoreAnimatedDelegate, scope, helpBottomSheetOpenDelegate)
            )
          }

          // The speed card is added in both noDataForActual cases, so it always follows either the
          // check-network card or the two personal cards.
          lazyColumn.item(
            key= "MY_SPEED_CARD_KEY",
            content = { ScorecardScreenScorecardScreenClosure7x1x17(scorecardViewModel, cancelSpeedTest, mySpeedScoreAnimatedDelegate, scope, helpBottomSheetOpenDelegate)(this) }
          )

          // This is the inverse of the earlier operator check. Non-flagged operators get 7x1x18
          // here, while flagged ones get ChoiceOfCarrier.
          if (!scorecardViewModel.scorecardState.isPrimaryAttOrVerizon) {
            lazyColumn.item(
              content = { ScorecardScreenScorecardScreenClosure7x1x18(compareNetworkLearnMoreAction, scorecardViewModel)(this) }
            )
          }else{
            lazyColumn.item {
              ChoiceOfCarrier()
            }

          }

          // These four closing items are added unconditionally, in this order, at the end of the
          // full layout.
          lazyColumn.item(content = { ScorecardScreenScorecardScreenClosure7x1x19(scorecardViewModel, context)(this) })

          lazyColumn.item(content = { ScorecardScreenScorecardScreenClosure7x1x20(scorecardViewModel, onSwitchingFlow)(this) })

          lazyColumn.item(content = { ScorecardScreenScorecardScreenClosure7x1x21(scorecardViewModel)(this) })

          lazyColumn.item(content = { ScorecardScreenScorecardScreenClosure7x1x22(scorecardViewModel)(this) })
        }
    }
  }
