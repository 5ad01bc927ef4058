/*
 * Draws a centered vertical card of an icon, a title, a description, a full-width button and small
 * gray detail text, separated by equal gaps. Every text comes from the optional ShareCard, and the
 * button click is handed straight to the caller's callback. The preview renders it with no
 * content.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.ShareCard
import com.valsaro.giffen.ui.appcomponent.TmoFilledButtonRoundedPrimary
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun ShareCardPreview() {
    GiffenTmoTheme {
        // Null content exercises the empty path: every text renders blank while the icon and
        // button still show.
        ShareCardView(
            modifier = Modifier.fillMaxWidth(),
            shareCtaAction = {},
            cardAemContent = null,
        )
    }
}

/**
 * Passing null for cardAemContent is allowed; each field falls back to an empty string through
 * orEmpty, so the card still lays out.
 */
@Composable
fun ShareCardView(
    modifier: Modifier = Modifier,
    shareCtaAction: () -> Unit,
    cardAemContent: ShareCard?,
) {
    // Only the caller's modifier gets the side padding; the children build their own modifiers
    // from a fresh Modifier.
    Column(
        modifier = modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative icon, so no content description; Color.Unspecified keeps the drawable's own
        // colors instead of tinting it.
        Icon(
            painter = painterResource(R.drawable.ic_scorecard_easy_switch_48dp),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.padding(start = 5.dp, end = 5.dp)
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))

        Text(
            text = cardAemContent?.shareTitle.orEmpty(),
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))

        Text(
            text = cardAemContent?.shareDesc.orEmpty(),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))

        // The button's padding adds to the column's side padding, so it is inset further than the
        // column edges.
        TmoFilledButtonRoundedPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB8, end = tmoSpaceB8),
            text = cardAemContent?.shareCtaText.orEmpty(),
            onClick = shareCtaAction,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))

        // Last item in the column, so no spacer follows it.
        Text(
            text = cardAemContent?.shareDetailText.orEmpty(),
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center,
            color = hub_line_gray_color,
        )
    }
}
