/*
 * Draws a bordered card with a title, a first description, a nested bordered box holding two
 * icon-and-text rows, and a closing description, all read from a CheckNetworkCard. Every text
 * comes from a nullable field and falls back to an empty string, so a null card or field still
 * lays out the full structure with blank text. The outer and inner boxes share the same 2 dp
 * primary-colored border but differ in corner radius and background.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.CheckNetworkCard
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.dialog_container_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun CheckNetworkCardPreview() {
    GiffenTmoTheme {
    }
}

/**
 * Both parameters are optional. The caller's modifier starts the outer Column's chain, so anything
 * it sets is applied before this view's own margin, clip and border.
 */
@Composable
fun CheckNetworkCardView(
    modifier: Modifier = Modifier,
    card: CheckNetworkCard? = null
) {
    // Modifier order matters here. The first padding comes before clip, so it acts as a left and
    // right margin outside the card. Clip comes before background, so the fill gets the rounded
    // corners. The last padding comes after border, so the content sits inside the stroke instead
    // of under it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start= tmoSpaceB4, end= tmoSpaceB4)
            .clip(shape = RoundedCornerShape(tmoSpaceB5))
            .background(color = dialog_container_color)
            .border(
                border = BorderStroke(
                    2.dp,
                    color = MaterialTheme.colorScheme.primary
                ),
                shape = RoundedCornerShape(tmoSpaceB5)
            )
            .padding(tmoSpaceB5),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This adds tmoSpaceB2 on top of the tmoSpaceB5 inner padding, so the title sits a little
        // lower than the other edges.
        Spacer(Modifier.height(tmoSpaceB2))

        Text(
            text = card?.checkNetworkTitle ?: "",
            style = MaterialTheme.typography.headlineSmall
        )

        Spacer(Modifier.height(tmoSpaceB2))

        Text(
            text = card?.checkNetworkDescText1 ?: "",
            style = MaterialTheme.typography.bodyMedium
        )

        Spacer(Modifier.height(tmoSpaceB5))

        // The inner box uses the smaller tmoSpaceB2 radius and the theme background, which sets it
        // apart from the outer card's dialog_container_color. It uses the same clip, background,
        // border and padding order as the outer card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(tmoSpaceB2))
                .background(color = MaterialTheme.colorScheme.background)
                .border(
                    border = BorderStroke(
                        2.dp,
                        color = MaterialTheme.colorScheme.primary
                    ),
                    shape = RoundedCornerShape(tmoSpaceB2)
                )
                .padding(tmoSpaceB5),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
                // content color. The null description makes accessibility services treat the icon
                // as decorative, so only the text beside it is announced.
                Icon(
                    painter = painterResource(id = R.drawable.ic_scorecard_bar_charts_40dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Text(
                    text = card?.networkExperienceText ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(tmoSpaceB2))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_scorecard_mask_percent_40dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Text(
                    text = card?.timeConnectedText ?: "",
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(Modifier.height(tmoSpaceB5))

        // textAlign centers lines only within the Text's own width. The Text has no fillMaxWidth,
        // so a one-line text still sits at the start under the parent's Alignment.Start, and only
        // wrapped lines appear centered.
        Text(
            text = card?.checkNetworkDescText2 ?: "",
            style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center
        )
    }
}
