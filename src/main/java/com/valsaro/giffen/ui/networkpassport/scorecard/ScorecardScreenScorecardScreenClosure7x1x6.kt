/*
 * Renders the trial section of the scorecard as one lazy-list item and reads every value from
 * scorecardViewModel.scorecardState at composition time. The isTrialEnd flag picks one of two
 * layouts: an end-of-trial card with a nested switch card, or an in-trial summary card that may be
 * followed by a switch card. Both layouts show the survey link wired to onSurveyAction. Both also
 * send the switch card's action to onSwitchingFlow. When trial info or AEM content is null, the
 * code passes empty strings or null instead of hiding the cards.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.EndTrialInfoCard
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.MakeSwitchCardView
import com.valsaro.giffen.ui.networkpassport.scorecard.cards.TrialInfoCardView
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.numbers

/**
 * A composable function object that the screen can hand to a lazy item builder; it keeps both
 * callbacks and passes them on unchanged.
 */
class ScorecardScreenScorecardScreenClosure7x1x6(
    private val scorecardViewModel: ScorecardViewModel,
    private val onSurveyAction: () -> Unit,
    private val onSwitchingFlow: () -> Unit
) : @Composable ((LazyItemScope) -> Unit) {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (scorecardViewModel.scorecardState.isTrialEnd) {
                // usedData is passed only if it is non-blank and its numbers value converts to a
                // non-zero Int. For example, a value whose numbers give 0 becomes null.
                EndTrialInfoCard(
                   usedData = scorecardViewModel.scorecardState.trialInfo?.usageInfo?.usedData?.takeIf { !it.isBlank() && it.numbers.toInt() != 0 },
                    trialEndDesc = scorecardViewModel.scorecardState.trialEndDesc,
                    cardAemContent = scorecardViewModel.scorecardState.scorecardAEMModel?.trialInfoCard,
                    makeSwitchCardView = { ScorecardScreenScorecardScreenClosure7x1x6x1x2(onSwitchingFlow, scorecardViewModel)() }
                )
                SurveyLinkContent(
                    surveyDesc = scorecardViewModel.scorecardState.scorecardAEMModel?.trialInfoCard?.surveyLabelText
                        ?: "",
                    surveyLinkText = scorecardViewModel.scorecardState.scorecardAEMModel?.trialInfoCard?.surveyLinkText
                        ?: "", surveyAction = onSurveyAction
                )

            } else {
                // In-trial summary card: a missing first name or usage becomes an empty string.
                // The arguments after the named modifier are positional.
                TrialInfoCardView(
                    modifier = Modifier.padding(top = tmoSpaceB7, bottom = tmoSpaceB4),
                    scorecardViewModel.scorecardState.trialInfo?.firstName ?: "",
                    scorecardViewModel.scorecardState.trialInfo?.usageInfo?.usedData ?: "",
                    scorecardViewModel.scorecardState.trialInfo?.trialEndNumberOfDays.toString(),
                    scorecardViewModel.scorecardState.scorecardAEMModel?.trialInfoCard,
                )
                SurveyLinkContent(
                    surveyDesc = scorecardViewModel.scorecardState.scorecardAEMModel?.trialInfoCard?.surveyLabelText
                        ?: "",
                    surveyLinkText = scorecardViewModel.scorecardState.scorecardAEMModel?.trialInfoCard?.surveyLinkText
                        ?: "", surveyAction = onSurveyAction
                )
                // The switch card and its trailing spacer appear only when isAfterNDays is true,
                // so the extra bottom gap exists only together with the card.
                if (scorecardViewModel.scorecardState.isAfterNDays) {
                    MakeSwitchCardView(
                        modifier = Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2),
                        onSwitchingFlow,
                        ScorecardScreenScorecardScreenClosure7x1x6x1x3(scorecardViewModel),
                        scorecardViewModel.scorecardState.scorecardAEMModel?.makeSwitchCard,
                    )
                    Spacer(modifier = Modifier.height(tmoSpaceB7))
                }
            }
        }
    }
}
