/*
 * Builds the score comparison cards between the app's network and one other operator, plus the
 * header above them. The three public cards differ only in which strings of the
 * ComparePerformanceCard content they read and in the bar scale: overall and availability use a
 * fixed 100, speed uses the larger of the two speeds. All three hand off to CompareBaseCard, which
 * lays out two CompareScoreRow entries, the description and the learn-more link. The header keeps
 * its own edit-mode flag and passes zip code edits and the update tap to its caller through action
 * and updateZipCodeAction.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.valsaro.giffen.core.aem.model.ComparePerformanceCard
import com.valsaro.giffen.core.aem.model.ComparisonCard
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.dialog_container_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.NetworkOperator

/**
 * Header of the compare cards: the title with the compared zip code, and an edit link that opens
 * the zip code field; the field closes again once the compared zip code changes.
 */
@Composable
fun ComparePerformanceCardHeader(
    modifier: Modifier = Modifier,
    compareZipCode: String,
    zipCodeTextFieldState: TextFieldState?,
    action: (String) -> Unit,
    updateZipCodeAction: () -> Unit,
    comparePerformanceCardColumn: ComparePerformanceCard?,
    comparisonCard: ComparisonCard?,
) {
    // Because remember is keyed on compareZipCode, the flag is recreated as false whenever the
    // caller passes a different zip code, which is what closes the field; on first composition it
    // also starts closed.
    var editZipCode by remember(compareZipCode) { mutableStateOf(false) }
    Column(modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB7, end = tmoSpaceB7)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As in the no-data card, title and zip code are joined with no separator.
            Text(
                text = buildAnnotatedString {
                    // A null content model gives an empty title, so only the coloured zip code is
                    // left.
                    append(comparePerformanceCardColumn?.comparePerformanceInTitle.orEmpty())
                    // Only the zip code takes the primary colour; the title keeps the headline
                    // style's colour.
                    withStyle(SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                        append(compareZipCode)
                    }
                },
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.headlineSmall
            )
            // The elvis binds tighter than if/else, so each branch has its own fallback: "Close"
            // while editing, "Edit" otherwise, when the model or its field is null. The tap only
            // flips the local flag; the caller is not told.
            Text(
                text = if (editZipCode) comparePerformanceCardColumn?.zipCodeCloseText ?: "Close"
                else comparePerformanceCardColumn?.zipCodeEditText ?: "Edit",
                modifier = Modifier
                    .padding(start = tmoSpaceB2)
                    .clickable(role = Role.Button) { editZipCode = !editZipCode },
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // The field's texts come from comparisonCard, not from the compare-card model, and become
        // empty strings when it is null; the field state itself is passed on even if null.
        if (editZipCode) {
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            EnterZipCodeView(
                zipCodeTextFieldState = zipCodeTextFieldState,
                onZipCodeValueChange = action,
                updateZipCodeCtaTitle = comparisonCard?.zipCodeCTAUpdateText.orEmpty(),
                updateZipCodeCtaAction = updateZipCodeAction,
                enterZipCodeHint = comparisonCard?.enterZipCodeHint.orEmpty()
            )
        }
    }
}

/** Compares the 5G core performance score of the app's network (primaryScore) and the primary operator. */
@Composable
fun CompareOverallPerformanceCard(
    modifier: Modifier = Modifier,
    primaryOperator: NetworkOperator,
    primaryScore: Int,
    secondaryScore: Int,
    ctaClicked: () -> Unit,
    comparePerformanceCardAEMModel: ComparePerformanceCard?,
) {
    // Scores are read as points out of 100, so a primaryScore of 80 fills 80% of its bar.
    CompareBaseCard(
        modifier = modifier,
        title = comparePerformanceCardAEMModel?.overallTitle.orEmpty(),
        desc = comparePerformanceCardAEMModel?.overallDesc.orEmpty(),
        learnMoreText = comparePerformanceCardAEMModel?.overallBSCtaText.orEmpty(),
        learnMoreAction = ctaClicked,
        operator = primaryOperator,
        tmoScore = primaryScore,
        operatorScore = secondaryScore,
        scoreUnitText = comparePerformanceCardAEMModel?.overallTotalScoreText.orEmpty(),
        maxScore = 100
    )
}

/** Compares the 5G coverage availability (percent) of the app's network (primaryScore) and the primary operator. */
@Composable
fun CompareAvailabilityCard(
    modifier: Modifier = Modifier,
    primaryOperator: NetworkOperator,
    primaryScore: Int,
    secondaryScore: Int,
    ctaClicked: () -> Unit,
    comparePerformanceCardAEMModel: ComparePerformanceCard?,
) {
    // Availability percentages share the fixed scale of 100; CompareScoreRow clamps a value above
    // 100 to a full bar.
    CompareBaseCard(
        modifier = modifier,
        title = comparePerformanceCardAEMModel?.availabilityTitle.orEmpty(),
        desc = comparePerformanceCardAEMModel?.availabilityDesc.orEmpty(),
        learnMoreText = comparePerformanceCardAEMModel?.availabilityBSCtaText.orEmpty(),
        learnMoreAction = ctaClicked,
        operator = primaryOperator,
        tmoScore = primaryScore,
        operatorScore = secondaryScore,
        scoreUnitText = comparePerformanceCardAEMModel?.availabilityPercentText.orEmpty(),
        maxScore = 100
    )
}

/** Compares the 5G download speed (Mbps) of the app's network and the primary operator; bars are relative to the faster one. */
@Composable
fun CompareSpeedCard(
    modifier: Modifier = Modifier,
    primaryNetworkOperator: NetworkOperator,
    tmoSpeedScore: Int,
    primarySpeedScore: Int,
    onInfoClicked: () -> Unit,
    aemModel: ComparePerformanceCard?,
) {
    // The faster speed sets the scale: with 300 and 150 Mbps, maxScore is 300, so the first bar is
    // full and the second half full. If both are 0, maxScore is 0 and both bars stay empty.
    CompareBaseCard(
        modifier = modifier,
        title = aemModel?.speedTitle.orEmpty(),
        desc = aemModel?.speedDesc.orEmpty(),
        learnMoreText = aemModel?.speedBSCtaText.orEmpty(),
        learnMoreAction = onInfoClicked,
        operator = primaryNetworkOperator,
        tmoScore = tmoSpeedScore,
        operatorScore = primarySpeedScore,
        scoreUnitText = aemModel?.speedMbpsText.orEmpty(),
        maxScore = maxOf(tmoSpeedScore, primarySpeedScore)
    )
}

/**
 * Shared layout of every compare card: title, two score rows on one scale, the description and the
 * learn-more link on a rounded container. The first row always shows the app's own network entry
 * of NetworkOperator with tmoScore in the primary colour; the second shows the passed operator and
 * operatorScore in gray.
 */
@Composable
private fun CompareBaseCard(
    modifier: Modifier,
    title: String,
    desc: String,
    learnMoreText: String,
    learnMoreAction: () -> Unit,
    operator: NetworkOperator,
    tmoScore: Int,
    operatorScore: Int,
    scoreUnitText: String,
    maxScore: Int,
) {
    // The outer padding comes before clip and background, so the rounded container is inset from
    // the list edges; the last padding then insets the content inside it. Changing this order
    // changes which area is rounded and filled.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB4, end = tmoSpaceB4)
            .clip(RoundedCornerShape(tmoSpaceB5))
            .background(dialog_container_color)
            .padding(tmoSpaceB5)
    ) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        // Both rows get the same maxScore and unit, so their bar lengths can be compared directly.
        CompareScoreRow(NetworkOperator.T_MOBILE.value, tmoScore, scoreUnitText, maxScore, MaterialTheme.colorScheme.primary)
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        CompareScoreRow(operator.value, operatorScore, scoreUnitText, maxScore, color_text_gray_main)
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        Text(text = desc, style = MaterialTheme.typography.bodyLarge)
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        LearnMoreNetworkComparisonView(learnMoreText = learnMoreText, learnMoreAction = learnMoreAction)
    }
}

/** One carrier's score: its name and value, then a bar filled to score / maxScore (empty when maxScore is 0). */
@Composable
private fun CompareScoreRow(carrierName: String, score: Int, scoreUnitText: String, maxScore: Int, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = carrierName, style = MaterialTheme.typography.bodyLarge)
        // Value and unit are joined with no space, e.g. 85 and "%" give "85%"; any spacing must be
        // part of the unit text.
        Text(text = "$score$scoreUnitText", color = color, style = MaterialTheme.typography.headlineSmall)
    }
    Spacer(modifier = Modifier.height(tmoSpaceB2))
    // The ratio is clamped to 0..1: 120 of 100 gives 1, a negative score gives 0. A maxScore of 0
    // or below skips the division and gives 0.
    val fraction = if (maxScore > 0) (score.toFloat() / maxScore).coerceIn(0f, 1f) else 0f
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(tmoSpaceB2)
            .clip(RoundedCornerShape(tmoSpaceB2))
            .background(MaterialTheme.colorScheme.background)
    ) {
        // At 0 the inner box is not composed at all, leaving only the background track; otherwise
        // it covers that share of the width, e.g. 0.5 fills half.
        if (fraction > 0f) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(fraction)
                    .height(tmoSpaceB2)
                    .clip(RoundedCornerShape(tmoSpaceB2))
                    .background(color)
            )
        }
    }
}
