/*
 * Renders an FAQ card as a left-aligned column: a title, then two link rows with a link-out icon,
 * one to view the FAQ and one to see the full terms. The title, link texts and URLs all come from
 * an optional FaqCard. When the content or any field is null, an empty string is used instead, so
 * the card still lays out with blank text.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.giffen.core.aem.model.FaqCard
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7

@Composable
fun FAQCard(modifier: Modifier = Modifier, cardAemContent: FaqCard? = null) {
    Column(
        modifier = modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            cardAemContent?.faqTitle ?: "",
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(Modifier.height(tmoSpaceB2))

        LinkText(
            text = cardAemContent?.viewFaqText ?: "",
            iconResId = R.drawable.ic_link_out_16dp,
            linkUrl = cardAemContent?.viewFaqUrl ?: "",
            textSize = MaterialTheme.typography.bodyLarge.fontSize.value
        )

        Spacer(Modifier.height(tmoSpaceB6))

        LinkText(
            text = cardAemContent?.seeFullTermsText ?: "",
            iconResId = R.drawable.ic_link_out_16dp,
            linkUrl = cardAemContent?.seeFullTermsUrl ?: "",
            textSize = MaterialTheme.typography.bodySmall.fontSize.value
        )
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = false)
fun FAQCardPreview() {
    GiffenTmoTheme {
        // Passing null content previews the empty-string fallbacks.
        FAQCard(cardAemContent = null)
    }
}
