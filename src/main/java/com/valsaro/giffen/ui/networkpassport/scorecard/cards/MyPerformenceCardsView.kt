/*
 * Renders the personal-performance part of the scorecard in Jetpack Compose: a header and three
 * cards for availability, experience and speed. Every text comes from a nullable
 * MyPerformanceCard, and each missing field falls back to an empty string. The availability card,
 * the experience card, and the idle and result states of the speed card all go through
 * MyPerformanceBaseCard. That card draws a bordered container with a title, a score slot, an
 * optional description, an optional button and a learn-more link. NetworkSpeedCard picks one of
 * four layouts from two flags, so the caller moves the speed test forward by changing those flags
 * and gets clicks back through lambdas. Apart from the remembered Lottie composition, nothing is
 * stored here; every layout is rebuilt from parameters.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.MyPerformanceCard
import com.valsaro.giffen.ui.appcomponent.RoundedCircularProgressIndicator
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.dialog_container_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst

/**
 * Section header above the cards. The caller's modifier comes before the horizontal padding, so
 * any size or offset it sets applies outside that inset. When cardAemContent is null, the title,
 * description and link text all render empty, but the icons and spacing stay.
 */
@Composable
fun MyPerformanceCardHeader(
    modifier: Modifier = Modifier,
    timeDuration: String,
    learnMoreAction: () -> Unit,
    cardAemContent: MyPerformanceCard?,
) {
    Column(
        modifier = modifier
            .padding(start = tmoSpaceB7, end = tmoSpaceB7)
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        Icon(
            painter = painterResource(id = R.drawable.ic_scorecard_personal_32dp),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        Text(
            text = cardAemContent?.myPerformanceHeaderTitle ?: "",
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        // The null check comes first, so aemReplaceFirst always receives a non-null description,
        // even when the content object is missing, with timeDuration as its argument.
        Text(
            text = (cardAemContent?.myPerformanceHeaderDesc ?: "").aemReplaceFirst(timeDuration),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        // Only this row is clickable, so the link text and arrow form a single Button-role target;
        // the rest of the header does not react to taps. Both icons pass a null
        // contentDescription, so accessibility services treat them as decorative.
        Row(
            modifier = Modifier.clickable(
                role = Role.Button,
                onClick = learnMoreAction
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = cardAemContent?.myPerformanceBSCtaText ?: "",
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodyLarge
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

/**
 * Design-time preview that stacks every card variant with null content. All content text is
 * therefore blank, and only layout, scores and icons are visible.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun MyPerformanceCardsPreview() {
    GiffenTmoTheme {
        Column {
            val previewCardInfo: MyPerformanceCard? = null
            NetworkAvailabilityCard(
                modifier = Modifier
                    .padding(tmoSpaceB4),
                availabilityScore = 0,
                learnMoreAction = {},
                cardAemContent = previewCardInfo
            )
            NetworkExperienceCard(
                modifier = Modifier
                    .padding(tmoSpaceB4),
                experienceScore = 42,
                learnMoreAction = {},
                cardAemContent = previewCardInfo
            )
            NetworkSpeedCard(
                modifier = Modifier
                    .padding(tmoSpaceB4),
                onSpeedTesting = false,
                onSpeedTestResultError = false,
                SpeedScore = 0,
                learnMoreAction = {},
                testSpeedClickAction = {},
                cancelSpeedTestAction = {},
                testTimeText = "",
                cardAemContent = previewCardInfo
            )
            // onSpeedTesting = true selects the in-progress card, so SpeedScore 42 here is never
            // shown.
            NetworkSpeedCard(
                modifier = Modifier
                    .padding(tmoSpaceB4),
                onSpeedTesting = true,
                onSpeedTestResultError = false,
                SpeedScore = 42,
                learnMoreAction = {},
                testSpeedClickAction = {},
                cancelSpeedTestAction = {},
                testTimeText = "",
                cardAemContent = previewCardInfo
            )
            // onSpeedTesting = null selects the initial prompt, which ignores both SpeedScore and
            // the error flag.
            NetworkSpeedCard(
                modifier = Modifier
                    .padding(tmoSpaceB4),
                onSpeedTesting = null,
                onSpeedTestResultError = false,
                SpeedScore = 42,
                learnMoreAction = {},
                testSpeedClickAction = {},
                cancelSpeedTestAction = {},
                testTimeText = "",
                cardAemContent = previewCardInfo
            )
            // The error flag is only read when onSpeedTesting is false. With true here, this case
            // renders the same loading card as the second speed preview, not the error card.
            NetworkSpeedCard(
                modifier = Modifier
                    .padding(tmoSpaceB4),
                onSpeedTesting = true,
                onSpeedTestResultError = true,
                SpeedScore = 0,
                learnMoreAction = {},
                testSpeedClickAction = {},
                cancelSpeedTestAction = {},
                testTimeText = "",
                cardAemContent = previewCardInfo
            )
        }
    }
}


/**
 * Availability card: a base card with no button, whose score slot shows a ring filled by
 * availabilityScore out of 100.
 */
@Composable
fun NetworkAvailabilityCard(
    modifier: Modifier = Modifier,
    availabilityScore: Int,
    learnMoreAction: () -> Unit,
    cardAemContent: MyPerformanceCard?,
) {
    MyPerformanceBaseCard(
        modifier = modifier,
        cardTitle = cardAemContent?.timeTitle ?: "",
        cardDesc = cardAemContent?.timeDesc ?: "",
        learnMoreText = cardAemContent?.timeBSCtaText ?: "",
        learnMoreAction = learnMoreAction,
        scoreContent = {
            NetworkAvailabilityScoreContent(
                availabilityScore = availabilityScore, timePercentText = cardAemContent?.timePercentText ?: ""
            )
        }
    )
}

/**
 * Experience card: a base card with no button, whose score slot shows the score followed by
 * experienceTotalScoreText.
 */
@Composable
fun NetworkExperienceCard(
    modifier: Modifier = Modifier,
    experienceScore: Int,
    learnMoreAction: () -> Unit,
    cardAemContent: MyPerformanceCard?,
) {
    MyPerformanceBaseCard(
        modifier = modifier,
        cardTitle = cardAemContent?.experienceTitle ?: "",
        cardDesc = cardAemContent?.experienceDesc ?: "",
        learnMoreText = cardAemContent?.experienceBSCtaText ?: "",
        learnMoreAction = learnMoreAction,
        scoreContent = {
            NetworkExperienceScoreContent(
                experienceScore = experienceScore,
                experienceTotalScoreText = cardAemContent?.experienceTotalScoreText ?: ""
            )
        }
    )
}

/**
 * Speed card driven by a tri-state flag. null means no test yet, true means a test is running, and
 * false means a test has finished. On false, onSpeedTestResultError chooses between the error card
 * and the result card. testSpeedClickAction starts a test from the initial prompt and is also
 * reused by the result card's button and the error card's retry button.
 */
@Composable
fun NetworkSpeedCard(
    modifier: Modifier = Modifier,
    onSpeedTesting: Boolean?,
    onSpeedTestResultError: Boolean,
    SpeedScore: Int,
    learnMoreAction: () -> Unit,
    testSpeedClickAction: () -> Unit,
    cancelSpeedTestAction: () -> Unit,
    testTimeText: String,
    cardAemContent: MyPerformanceCard?,
) {
    when (onSpeedTesting) {
        // No test has run yet: show the initial prompt
        null -> MyPerformanceBaseCard(
            modifier = modifier,
            cardTitle = cardAemContent?.speedTitle ?: "",
            cardDesc = null,
            learnMoreText = cardAemContent?.speedBSCtaText ?: "",
            learnMoreAction = learnMoreAction,
            scoreContent = {
                NetworkSpeedScoreInitialContent(
                    contentText = cardAemContent?.speedTestDesc ?: "",
                    contentText2 = cardAemContent?.speedTestDesc2 ?: ""
                )
            },
            ctaEnable = true,
            ctaText = cardAemContent?.speedTestInitialCtaText ?: "",
            ctaClickAction = testSpeedClickAction,
        )

        // While testing, only the loading text and cancel text are used; the score, testTimeText
        // and learn-more action are not passed on.
        true -> NetworkSpeedTestingCard(
            modifier = modifier,
            cancelSpeedTestAction = cancelSpeedTestAction,
            title = cardAemContent?.speedTestLoadingText ?: "",
            ctaText = cardAemContent?.speedTestCancelCtaText ?: "",
        )

        false -> if (onSpeedTestResultError) {
            NetworkSpeedTestResultErrorCard(
                modifier = modifier,
                tryAgainAction = testSpeedClickAction,
                title = cardAemContent?.speedTestErrorTitle ?: "",
                desc = cardAemContent?.speedTestErrorDesc ?: "",
                ctaText = cardAemContent?.speedTestErrorCtaText ?: ""
            )
        } else {
            // Result state. testTimeText is appended straight after speedDesc with no separator,
            // so any spacing must already be in one of the two strings. onSpeedTest = true
            // switches this description to the smaller body style.
            MyPerformanceBaseCard(
                modifier = modifier,
                cardTitle = cardAemContent?.speedTitle ?: "",
                cardDesc = (cardAemContent?.speedDesc ?: "") + testTimeText,
                learnMoreText = cardAemContent?.speedBSCtaText ?: "",
                learnMoreAction = learnMoreAction,
                scoreContent = {
                    NetworkSpeedScoreContent(
                        speedScore = SpeedScore,
                        speedMbpsText = cardAemContent?.speedMbpsText ?: "",
                        contentText = cardAemContent?.speedContentText ?: ""
                    )
                },
                ctaEnable = true,
                ctaText = cardAemContent?.speedTestCtaText ?: "",
                ctaClickAction = testSpeedClickAction,
                onSpeedTest = true,
            )
        }
    }

}

/**
 * Shared card frame used by three of the four card states. cardDesc null omits both the
 * description and its spacer, and ctaEnable false omits the button and its spacer. The learn-more
 * row is always drawn, even when learnMoreText is empty. onSpeedTest only changes the
 * description's text style.
 */
@Composable
private fun MyPerformanceBaseCard(
    modifier: Modifier = Modifier,
    cardTitle: String,
    cardDesc: String? = null,
    learnMoreText: String,
    learnMoreAction: () -> Unit,
    scoreContent: @Composable () -> Unit,
    ctaEnable: Boolean = false,
    ctaText: String = "",
    ctaClickAction: () -> Unit = {},
    onSpeedTest: Boolean = false,
) {
    // Modifier order sets the shape. The first padding adds horizontal margin outside the card,
    // and clip comes before background so the fill has rounded corners. The border is drawn over
    // the fill on the same corner shape, and the last padding insets the content inside the
    // border.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB4, end = tmoSpaceB4)
            .clip(RoundedCornerShape(tmoSpaceB5))
            .background(dialog_container_color)
            .border(
                BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                RoundedCornerShape(tmoSpaceB5)
            )
            .padding(tmoSpaceB5)
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        Text(
            text = cardTitle,
            style = MaterialTheme.typography.headlineSmall
        )

        Spacer(modifier = Modifier.height(tmoSpaceB6))
        // Score slot with a minimum height of 80dp, so short score content still gives the same
        // box height, centred inside it. Its background uses the theme background, which sets it
        // apart from the card's dialog container colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 80.dp)
                .clip(RoundedCornerShape(tmoSpaceB2))
                .background(MaterialTheme.colorScheme.background)
                .border(
                    border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                    shape = RoundedCornerShape(tmoSpaceB2)
                ),
            contentAlignment = Alignment.Center
        ) {
            scoreContent()
        }

        Spacer(modifier = Modifier.height(tmoSpaceB5))

        // A non-null but empty string still renders an empty Text plus its spacer; only null
        // removes them.
        cardDesc?.let {
            Text(
                text = it, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center,
                style = if (onSpeedTest) {
                    MaterialTheme.typography.bodySmall
                } else {
                    MaterialTheme.typography.bodyLarge
                }
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }

        // Button shown only when ctaEnable is true. With the defaults it would have empty text and
        // a no-op click.
        if (ctaEnable) {
            TmoFilledButtonRoundedPrimary(
                modifier = Modifier.fillMaxWidth(), text = ctaText, onClick = ctaClickAction
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
        }
        // The whole full-width row is the click target for the learn-more action. Its content is
        // centred horizontally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    role = Role.Button, onClick = learnMoreAction
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = learnMoreText,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodySmall
            )
            // Unlike the header's arrow, which keeps the drawable's own colours, this arrow is
            // tinted black.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                contentDescription = null,
                tint = Color.Black
            )
        }
        Spacer(modifier = Modifier.height(tmoSpaceB2))
    }
}

/**
 * Progress ring with the numeric score and a suffix centred on top. The Box aligns the ring to
 * TopStart while the text aligns itself to the centre, so both share one 60dp area.
 */
@Composable
private fun NetworkAvailabilityScoreContent(availabilityScore: Int, timePercentText: String) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        // The score is divided by 100 as a float: 42 gives 0.42 and 0 gives an empty ring. No
        // clamping happens here, so scores outside 0–100 reach the indicator as they are.
        RoundedCircularProgressIndicator(
            progress = availabilityScore.toFloat() / 100,
            modifier = Modifier
                .size(60.dp)
                .semantics { },
            color = MaterialTheme.colorScheme.primary,
            strokeWidth = 6.dp,
        )
        // The score and suffix are joined with no space. For example, 42 with a suffix of "%"
        // would read "42%".
        Text(
            text = "$availabilityScore$timePercentText",
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}


/**
 * Chart icon followed by one Text made of two styled runs.
 */
@Composable
private fun NetworkExperienceScoreContent(experienceScore: Int, experienceTotalScoreText: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_scorecard_bar_charts_32dp),
            contentDescription = null,
            tint = Color.Unspecified
        )

        // The score run uses the primary colour and headlineLarge size, weight and letter spacing.
        // The appended total text falls outside that span, so it takes the Text's gray, bold
        // bodyLarge settings. For 42 followed by "/100", only "42" is large.
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = MaterialTheme.typography.headlineLarge.fontSize,
                        fontWeight = MaterialTheme.typography.headlineLarge.fontWeight,
                        letterSpacing = MaterialTheme.typography.headlineLarge.letterSpacing,
                    )
                ) {
                    append(experienceScore.toString())
                }
                append(experienceTotalScoreText)
            },
            color = color_text_gray_main,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Result layout: the score, a lightning icon and the units on one row, with a caption below.
 */
@Composable
private fun NetworkSpeedScoreContent(speedScore: Int, speedMbpsText: String, contentText: String) {
    // mergeDescendants makes accessibility services treat the score, units and caption as one node
    // instead of three.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = speedScore.toString(),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineLarge
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_scorecard_lignting_14dp),
                contentDescription = null,
                modifier = Modifier.padding(
                    start = 5.dp, end = 5.dp
                ),
                tint = Color.Unspecified
            )
            Text(
                text = speedMbpsText,
                color = color_text_gray_main,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Text(
            text = contentText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Initial prompt layout: two small centred lines of text, merged into one accessibility node like
 * the result layout.
 */
@Composable
private fun NetworkSpeedScoreInitialContent(contentText: String, contentText2: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = contentText, style = MaterialTheme.typography.bodySmall
        )
        Text(
            text = contentText2, style = MaterialTheme.typography.bodySmall
        )
    }
}


/**
 * Error state with a retry button. It is not built on the base card, so it has no learn-more link
 * and no score slot, and its content is centred with the larger B7 inner padding.
 */
@Composable
private fun NetworkSpeedTestResultErrorCard(
    modifier: Modifier,
    tryAgainAction: () -> Unit,
    title: String,
    desc: String,
    ctaText: String,
) {
    // Same outer margin, clip, fill and border order as the base card, so the card shape matches
    // when the speed card switches state.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB4, end = tmoSpaceB4)
            .clip(RoundedCornerShape(tmoSpaceB5))
            .background(dialog_container_color)
            .border(
                BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                RoundedCornerShape(tmoSpaceB5)
            )
            .padding(tmoSpaceB7),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        Icon(
            painter = painterResource(id = R.drawable.ic_scorecard_speed_test_error_85dp),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
            text = title, style = MaterialTheme.typography.headlineSmall
        )

        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(
            text = desc,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier.fillMaxWidth(), text = ctaText, onClick = tryAgainAction
        )
        Spacer(modifier = Modifier.height(tmoSpaceB2))
    }
}

/**
 * In-progress state: a looping animation, the loading title and a cancel button wired to
 * cancelSpeedTestAction.
 */
@Composable
private fun NetworkSpeedTestingCard(
    modifier: Modifier,
    cancelSpeedTestAction: () -> Unit,
    title: String,
    ctaText: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = tmoSpaceB4, end = tmoSpaceB4)
            .clip(RoundedCornerShape(tmoSpaceB5))
            .background(dialog_container_color)
            .border(
                BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                RoundedCornerShape(tmoSpaceB5)
            )
            .padding(tmoSpaceB6),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(tmoSpaceB2))
        // The composition is remembered across recompositions, so the raw animation resource is
        // not loaded again on each redraw. Its value stays null until loading finishes, and
        // nothing is drawn in that time.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_speed_test_loading))
        // IterateForever keeps the animation looping for as long as this card stays in
        // composition. FillHeight scales the animation to the fixed 120dp height.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.height(120.dp),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.height(tmoSpaceB6))
        Text(
            text = title, style = MaterialTheme.typography.headlineSmall
        )

        Spacer(modifier = Modifier.height(tmoSpaceB7))

        TmoFilledButtonRoundedPrimary(
            modifier = Modifier.fillMaxWidth(), text = ctaText, onClick = cancelSpeedTestAction
        )
        Spacer(modifier = Modifier.height(tmoSpaceB4))
    }
}
