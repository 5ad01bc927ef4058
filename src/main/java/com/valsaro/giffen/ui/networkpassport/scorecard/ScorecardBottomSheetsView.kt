/*
 * Builds the content shown inside the scorecard bottom sheets as three stateless composables plus
 * a preview. Each sheet is a full-width, top-aligned Column with tmoSpaceB7 side padding. Null
 * inputs become empty strings, so the layout and spacing stay the same when text is missing. The
 * compare sheet reads all its text from a ComparisonCard. The terms sheet scrolls and renders its
 * description as HTML.
 */
package com.valsaro.giffen.ui.networkpassport.scorecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.ComparisonCard
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.appcomponent.LinkText
import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Shows a plain headline and body text. A null title or desc still produces a Text, just an empty
 * one, so the gaps around it do not change.
 */
@Composable
fun ScorecardBottomSheet(modifier: Modifier = Modifier,
                         title: String? = null,
                         desc: String? = null,
                         ) {
    Column( modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        Text(text = title ?: "",
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge,
        )
        Text(text = desc ?: "",
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(top = tmoSpaceB5),
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.height(80.dp))
    }
}

/**
 * With a null card the headline and final text render empty and the LinkText block is skipped
 * entirely, so only the spacers remain between them.
 */
@Composable
fun ScorecardCompareNetworkBottomSheet(modifier: Modifier = Modifier,
                                      card: ComparisonCard? = null) {
    Column( modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB7, end = tmoSpaceB7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(tmoSpaceB7))
        Text(text = card?.comparisonLearnMoreBSTitle ?: "",
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.headlineLarge,
        )
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        // The run block executes only when both card and comparisonLearnMoreBSText1 are non-null,
        // and it makes termsText, termsLinkText and termsLinkURL readable as that object's
        // members. Null link text or URL is passed on as an empty string, and textSize gets the
        // bare float of the bodyLarge font size.
        card?.comparisonLearnMoreBSText1?.run {
            LinkText(text = termsText,
                    linkText = termsLinkText ?: "",
                    linkUrl = termsLinkURL ?: "",
                    iconResId = R.drawable.ic_link_out_16dp,
                    textSize = MaterialTheme.typography.bodyLarge.fontSize.value
                )
        }

        Spacer(modifier = Modifier.height(tmoSpaceB4))
        Text(text = card?.comparisonLearnMoreBSText3 ?: "",
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge,
        )

        Spacer(modifier = Modifier.height(80.dp))
    }
}
// Terms
@Composable
fun ScorecardTermsBottomSheet(modifier: Modifier = Modifier,
                         title: String? = null,
                         desc: String? = null,
                         ) {
    // This is the only sheet that scrolls, and padding comes before verticalScroll in the chain,
    // so the side margins sit outside the scrolling content.
    Column( modifier = modifier
        .fillMaxWidth()
        .padding(start = tmoSpaceB7, end = tmoSpaceB7)
        .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        TmoBottomSheetContentTitle(title = title ?: "")

        // desc is treated as markup, so paragraph tags such as those in the preview become
        // separate paragraphs.
        HtmlText(
            modifier = Modifier.fillMaxWidth(),
            text = desc ?: ""
        )
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

/**
 * Renders the terms sheet inside GiffenTmoTheme with sample HTML to check the markup rendering.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun OverallPerformanceBSPreview() {
    GiffenTmoTheme {
        ScorecardTermsBottomSheet(title = "labelTest 09",
            desc = "<p>This is a modal</p><p>line break</p>"
        )
    }
}
