/*
 * Renders a horizontal pager of instruction cards, each drawn to look like a dialog with a title,
 * body text and two action labels. PixelStepOnePager passes the caller's PagerState and item list
 * to TmoHorizontalPager. For each page index, it builds one PixelStepOnePagerItem from the list
 * entry at that index plus the shared button texts. The page count comes from the list size, so an
 * empty list yields no pages. The caller owns the PagerState and so decides which page is shown.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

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
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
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
 * composable that get
 * [PixelStepOnePagerItemState]
 * @param pixelStepOnePagerItemStateList list of
 * [PixelStepOnePagerItemState]
 * @param pagerState instance of
 * [PagerState]
 */
@Composable
fun PixelStepOnePager(
    pagerState: PagerState,
    pixelStepOnePagerItemStateList: List<PixelStepOnePagerItemState>,
    pagerOkButtonText: String,
    pagerCancelButtonText: String,
) {
    // The page count equals the list size, so the index handed to the content lambda below always
    // falls inside the list; horizontal content padding and page spacing are forwarded to the
    // pager unchanged.
    TmoHorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        count = pixelStepOnePagerItemStateList.size,
        contentPadding = PaddingValues(horizontal = tmoSpaceB5),
        pagerState = pagerState,
        pageSpacing = tmoSpaceB4
    ) {
        // `it` is the page index; every page gets the same two button texts, and only title,
        // content and description differ per item.
        PixelStepOnePagerItem(
            pixelStepOnePagerItemState = pixelStepOnePagerItemStateList[it],
            pagerOkButtonText = pagerOkButtonText,
            pagerCancelButtonText = pagerCancelButtonText
        )
    }
}

/**
 * view's to base which passed as parameter
 * @param pixelStepOnePagerItemState instance of
 * [PixelStepOnePagerItemState]
 */
@Composable
fun PixelStepOnePagerItem(
    pixelStepOnePagerItemState: PixelStepOnePagerItemState,
    modifier: Modifier = Modifier,
    pagerOkButtonText: String,
    pagerCancelButtonText: String,
) {

    // Clip comes before background so the fill takes the 24dp rounded corners. Merging descendants
    // and setting contentDescription makes the whole card one accessibility node, read out with
    // the item's description instead of each Text separately.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .semantics(mergeDescendants = true,
                properties = {
                    contentDescription = pixelStepOnePagerItemState.contentDescription
                },),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Inner panel of fixed 280dp height. Modifier order matters here: the first padding insets
        // the panel from the card edge, clip and background then draw the dialog-coloured rounded
        // area, and the second padding insets the text within that area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp)
                .padding(
                    start = tmoSpaceB2,
                    top = tmoSpaceB7,
                    end = tmoSpaceB2,
                    bottom = tmoSpaceB7
                )
                .clip(RoundedCornerShape(28.dp))
                .background(dialog_container_color)
                .padding(tmoSpaceB5)
                .semantics { },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // Takes size and line height from headlineMedium but forces normal weight instead of
            // the style's own weight.
            Text(
                text = pixelStepOnePagerItemState.cardTitle,
                lineHeight = MaterialTheme.typography.headlineMedium.lineHeight,
                fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                fontWeight = FontWeight.Normal
            )

            Spacer(modifier = Modifier.height(tmoSpaceB4))

            Text(
                text = pixelStepOnePagerItemState.cardContent,
                style = MaterialTheme.typography.bodyMedium
            )
            // Gap between the body text and the action row.
            Spacer(modifier = Modifier.height(tmoSpaceB5))

            // End-aligned so the two labels sit at the right like dialog actions; they are plain
            // Text without click handling, so they only show what the real dialog's buttons look
            // like.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Grey marks the cancel label as the secondary action.
                Text(
                    text = pagerCancelButtonText,
                    color = hub_line_gray_color,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Start padding separates the OK label from the cancel label; the primary colour
                // marks it as the main action.
                Text(
                    text = pagerOkButtonText,
                    modifier = Modifier.padding(start = tmoSpaceB5, end = tmoSpaceB2),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * IDE preview only; showSystemUi false renders it without the device frame.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
@ExperimentalPagerApi
fun PixelStepOnePagerPreview() {
    GiffenTmoTheme {
    }
}
