/*
 * Renders a swipeable row of instruction cards, each drawn to look like a system dialog with a
 * title, body text and cancel/OK labels. PixelStepOnePager sizes the pager from the list of item
 * states and hands each page index to PixelStepOnePagerItem, which draws the card for that list
 * entry. The caller owns both the PagerState and the list, so the current page and the list order
 * must stay consistent. The labels are plain text and react to no taps, so the cards only
 * illustrate a dialog.
 */
package com.valsaro.giffen.ui.instruction.networkpassport.pixel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.valsaro.giffen.ui.appcomponent.TmoHorizontalPager
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.dialog_container_color
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * This is the view for the step 1 pager of the NetworkPassport instruction screen specific for pixel devices
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun PixelStepOnePager(
    pagerState: PagerState,
    pixelStepOnePagerItemStateList: List<PixelStepOnePagerItemState>,
    pagerOkButtonText: String,
    pagerCancelButtonText: String,
) {
    // The page count comes from the list size, so every page index passed to the lambda falls
    // between zero and size minus one and indexes the list safely. An empty list yields zero pages
    // and no items. The horizontal content padding lets the edges of neighbouring pages show
    // beside the current one.
    TmoHorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        count = pixelStepOnePagerItemStateList.size,
        contentPadding = PaddingValues(horizontal = tmoSpaceB5),
        pagerState = pagerState,
        pageSpacing = tmoSpaceB4,
    ) { page ->
        PixelStepOnePagerItem(
            pixelStepOnePagerItemState = pixelStepOnePagerItemStateList[page],
            pagerOkButtonText = pagerOkButtonText,
            pagerCancelButtonText = pagerCancelButtonText,
        )
    }
}

@Composable
fun PixelStepOnePagerItem(
    pixelStepOnePagerItemState: PixelStepOnePagerItemState,
    modifier: Modifier = Modifier,
    pagerOkButtonText: String,
    pagerCancelButtonText: String,
) {
    // clip comes before background so the surface colour is painted inside the 24dp rounded shape
    // instead of as a square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Modifier order matters here. The first padding acts as an outer margin, then the clip
        // and dialog_container_color draw the rounded card, and the second padding insets the
        // content inside it. The fixed 280dp height includes that outer margin, so the card itself
        // is shorter than 280dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp)
                .padding(
                    start = tmoSpaceB2,
                    top = tmoSpaceB7,
                    end = tmoSpaceB2,
                    bottom = tmoSpaceB7,
                )
                .clip(
                    RoundedCornerShape(28.dp),
                )
                .background(dialog_container_color)
                .padding(tmoSpaceB5)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the title, body and labels
                    // below. A screen reader therefore announces only this description for the
                    // whole card, so it must carry all the text a user needs.
                    contentDescription =
                        pixelStepOnePagerItemState.contentDescription
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // This takes only the size and line height from headlineMedium and forces Normal
            // weight, instead of applying the whole style.
            Text(
                text = pixelStepOnePagerItemState.cardTitle,
                fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                fontWeight = FontWeight.Normal,
                lineHeight = MaterialTheme.typography.headlineMedium.lineHeight,
            )
            Spacer(modifier = Modifier.height(tmoSpaceB4))
            Text(
                text = pixelStepOnePagerItemState.cardContent,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(tmoSpaceB5))
            // Arrangement.End pushes both labels to the right edge, with cancel placed before OK.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = pagerCancelButtonText,
                    color = hub_line_gray_color,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The start padding separates OK from cancel, and the end padding keeps OK off the
                // card's inner edge.
                Text(
                    modifier = Modifier.padding(start = tmoSpaceB5, end = tmoSpaceB2),
                    text = pagerOkButtonText,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@ExperimentalPagerApi
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PixelStepOnePagerPreview() {
    GiffenTmoTheme {
    }
}
