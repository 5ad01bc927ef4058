/*
 * Renders the trial scorecard cards with Jetpack Compose: a mid-trial card with a greeting and two
 * tiles for data used and days left, and an end-of-trial card that can append a private "how we
 * did" usage summary. Each composable is stateless and is drawn only from its parameters. All
 * fixed copy comes from a nullable TrialInfoCard, and every field falls back to an empty string.
 * When that content is null or a field is missing, the layout and spacing still render, and only
 * the caller's own strings show. Caller values such as the first name or used data are merged into
 * content text through aemReplaceFirst.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.TrialInfoCard
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst

/**
 * Stacks an end-of-trial header, then the caller's makeSwitchCardView slot, then
 * EndTrialHowWeDidCard, which is drawn only when usedData is not null. trialEndDesc is shown
 * exactly as passed, and only the title comes from cardAemContent.
 */
@Composable
fun EndTrialInfoCard(
    modifier: Modifier = Modifier,
    usedData: String?,
    trialEndDesc: String,
    cardAemContent: TrialInfoCard?,
    makeSwitchCardView: @Composable () -> Unit
) {
    // The outer Column has no horizontal padding, so the slot and the how-we-did card can span the
    // full width. Only the inner header Column adds tmoSpaceB7 side padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB7),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            Spacer(modifier = Modifier.height(tmoSpaceB7))
            // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
            // content color. A null contentDescription marks the icon as decorative.
            Icon(
                painter = painterResource(id = R.drawable.ic_scorecard_wave_32dp ),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.height(tmoSpaceB2))
            // If either the content or the title is null, this renders an empty Text, so the
            // spacers above and below keep the header height stable.
            Text(
                text = "${cardAemContent?.endTrialTitle ?: ""}",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineLarge
            )
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            Text(
                text = trialEndDesc,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Spacer(modifier = Modifier.height(tmoSpaceB7))

        // The slot sits between two tmoSpaceB7 spacers and gets no padding or modifier from here,
        // so its insets are up to the caller.
        makeSwitchCardView()


        Spacer(modifier = Modifier.height(tmoSpaceB7))

        // When usedData is null the card still ends with the tmoSpaceB7 spacer above it, and only
        // the summary section is left out.
        usedData?.let {
            EndTrialHowWeDidCard(usedData = it, cardAemContent = cardAemContent)
        }
    }
}

/**
 * Shows a personalised greeting, welcome text and two equal-width tiles. usedData and daysLeft are
 * displayed as already formatted strings, with no parsing or unit handling here.
 */
@Composable
fun TrialInfoCardView(
    modifier: Modifier = Modifier,
    firstName: String,
    usedData: String,
    daysLeft: String,
    cardAemContent: TrialInfoCard?,
) {
    // The horizontal insets add up: the header gets tmoSpaceB4 plus tmoSpaceB5, and the tile row
    // gets tmoSpaceB4 plus tmoSpaceB2, so the tiles sit wider than the text.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = tmoSpaceB4)
        ,verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB5),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_scorecard_wave_32dp),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.height(tmoSpaceB2))
            // With no content, aemReplaceFirst runs on an empty receiver and gets firstName as
            // newStr.
            Text(
                text = (cardAemContent?.nameTitle ?: "").aemReplaceFirst(newStr = firstName),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.headlineLarge
            )
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            // The two welcome parts are joined with no separator, and only welcomeText2 is bold.
            // Any space between them has to be inside the content strings.
            Text(
                text = buildAnnotatedString {
                    append("${cardAemContent?.welcomeText1 ?: ""}")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("${cardAemContent?.welcomeText2 ?: ""}")
                    }
                },
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(tmoSpaceB6))
        }

        // defaultMinSize makes the row at least 120dp tall when nothing larger is required. Each
        // tile uses weight(1f), so the two split the row width equally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB2)
                .defaultMinSize(minHeight = 120.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here. The end padding comes before clip and background, so it
            // becomes a gap outside the rounded surface. With the start padding on the other tile,
            // the gap between tiles is two tmoSpaceB1. The last padding insets the text inside the
            // colored area.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(end = tmoSpaceB1)
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(horizontal = tmoSpaceB2, vertical = tmoSpaceB4)
                , verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "${cardAemContent?.dataUsedInfoText01 ?: ""}",
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )
                Spacer(modifier = Modifier.height(tmoSpaceB1))
                Text(
                    text = usedData,
                    color = MaterialTheme.colorScheme.primary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displayMedium
                )
                Spacer(modifier = Modifier.height(tmoSpaceB1))
                Text(
                    text = "${cardAemContent?.dataUsedInfoText02 ?: ""}",
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall
                )

            }

            // Mirrors the data tile but fills with the primary color and draws every text in
            // onPrimary so it stays readable on it. The spacing padding is on the start side.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(start = tmoSpaceB1)
                    .clip(RoundedCornerShape(10.dp))
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(horizontal = tmoSpaceB2, vertical = tmoSpaceB4)
                ,verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "${cardAemContent?.daysLeftText01 ?: ""}",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall

                )
                Spacer(modifier = Modifier.height(tmoSpaceB1))
                Text(
                    text = daysLeft,
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.displayMedium
                )
                Spacer(modifier = Modifier.height(tmoSpaceB1))
                Text(
                    text = "${cardAemContent?.daysLeftText02 ?: ""}",
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style =MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Uses null content, so only the "D" values appear and every content label is empty. This shows
 * how the card degrades when content fails to load.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun TrialInfoCardsPreview() {
    GiffenTmoTheme {
        TrialInfoCardView(
            modifier = Modifier,
            firstName = "D",
            usedData = "D",
            daysLeft = "D",
            cardAemContent = null
        )
    }
}

/**
 * Draws a surface-colored band holding a title and a bordered, rounded panel. The panel holds a
 * primary-colored usage box with an icon, the usage line built from usedData and an info line,
 * followed by a centered gray footnote.
 */
@Composable
private fun EndTrialHowWeDidCard(
    modifier: Modifier = Modifier,
    usedData: String,
    cardAemContent: TrialInfoCard?
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    )
    {
        Spacer(modifier = Modifier.height(tmoSpaceB6))
        Text(
            modifier = Modifier.padding(horizontal = tmoSpaceB7),
            text = "${cardAemContent?.howWeDidTitle ?: ""}",
            style = MaterialTheme.typography.headlineLarge
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        // Clip and border share RoundedCornerShape(tmoSpaceB5), so the 2dp outline follows the
        // clipped corners. Because clip comes before background, the fill is rounded too. The
        // final padding sets the inner spacing inside the border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = tmoSpaceB4)
                .clip(shape = RoundedCornerShape(size = tmoSpaceB5))
                .background(MaterialTheme.colorScheme.background)
                .border(
                    border = BorderStroke(
                        width = 2.dp,
                        color = MaterialTheme.colorScheme.outline
                    ),
                    shape = RoundedCornerShape(size = tmoSpaceB5)
                )
                .padding(tmoSpaceB5),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        )
        {
            Text(
                text = "${cardAemContent?.dataUsageTitle ?: ""}",
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            // The inner clip uses the smaller tmoSpaceB4 radius, which suits the box's position
            // inside the panel's tmoSpaceB5 padding. Its vertical padding is larger than its
            // horizontal padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(size = tmoSpaceB4))
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(
                        start = tmoSpaceB4, top = tmoSpaceB5,
                        end = tmoSpaceB4, bottom = tmoSpaceB5
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The end padding on the icon is the only spacing between it and the text
                    // column. The row's top alignment keeps the icon level with the first text
                    // line.
                    Icon(
                        painter =  painterResource(id = R.drawable.ic_scorecard_signal_32dp),
                        contentDescription = null,
                        modifier = Modifier.padding(end = tmoSpaceB4),
                        tint = Color.Unspecified,
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        // Unlike the mid-trial tile, this puts usedData inside the dataUsageText
                        // template through aemReplaceFirst instead of showing it as its own Text.
                        Text(
                            text = (cardAemContent?.dataUsageText ?: "").aemReplaceFirst(newStr = usedData),
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.headlineLarge
                        )
                        Spacer(modifier = Modifier.height(tmoSpaceB1))
                        Text(
                            text = "${cardAemContent?.dataUsageInfoText ?: ""}",
                            color = MaterialTheme.colorScheme.onPrimary,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            // fillMaxWidth is needed for TextAlign.Center to take effect, because the parent
            // Column aligns its children to the start. Without it the footnote would hug the left
            // edge.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = "${cardAemContent?.dataUsageInfoDesc ?: ""}",
                color = hub_line_gray_color,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
        // This trailing spacer mirrors the top tmoSpaceB6 spacer, so the surface band has the same
        // padding above and below.
        Spacer(modifier = Modifier.height(tmoSpaceB6))
    }
}
