/*
 * Renders two Compose instruction cards from an optional InstructionCard. Each card is a padded
 * column with a bodyLarge title, a fixed gap, and a link with a right-arrow icon. Both cards use
 * the same layout and the same link text and URL fields. They differ only in which title field
 * they read. When the content or a field is null, an empty string is shown instead, so the card
 * keeps its shape rather than collapsing.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.InstructionCard
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Shows instructionTitle above the shared see-instructions link. The horizontal padding is added
 * after any settings already on the caller's modifier.
 */
@Composable
fun EndNetworkPassCard(modifier: Modifier = Modifier, cardAemContent: InstructionCard? = null) {
    Column(
        modifier = modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = cardAemContent?.instructionTitle ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB4))
        // Only the number of bodyLarge's font size is passed, without its unit, so whether the
        // link matches the title depends on how LinkText scales it.
        LinkText(
            text = cardAemContent?.seeInstructionText ?: "",
            linkUrl = cardAemContent?.seeInstructionUrl ?: "",
            iconResId = R.drawable.ic_arrow_right_16dp,
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value
        )
    }
}

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun InstructionCardPreview() {
    GiffenTmoTheme {
    }
}

/**
 * Works like EndNetworkPassCard but reads switchBackInstructionTitle for the title, while the link
 * still uses the same see-instruction text and URL.
 */
@Composable
fun SwitchBackPrimaryCard(modifier: Modifier = Modifier, cardAemContent: InstructionCard? = null) {
    Column(
        modifier = modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = cardAemContent?.switchBackInstructionTitle ?: "",
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(tmoSpaceB4))
        LinkText(
            text = cardAemContent?.seeInstructionText ?: "",
            linkUrl = cardAemContent?.seeInstructionUrl ?: "",
            iconResId = R.drawable.ic_arrow_right_16dp,
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value
        )
    }
}
