/*
 * Shows a horizontally swiping set of instruction cards, one card per entry in a list of
 * PixelPagerItemState. PixelSwitchStepPager passes the caller's PagerState and the list size to
 * TmoHorizontalPager, which calls back with a page index that picks the card's state.
 * PixelSwitchStepPagerItem draws one card: an image on the left and, on the right, a step icon,
 * message and swipe icon pushed down by a state-driven ratio. Each card reads to screen readers as
 * a single element carrying the state's content description.
 */
package com.valsaro.giffen.ui.instruction.switch_.pixel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.TmoHorizontalPager
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * The caller owns pagerState, so it can read or drive the current page; pages are stateless and
 * rebuilt from the list entry for their index.
 */
@Composable
internal fun PixelSwitchStepPager(
    pagerState: PagerState,
    pixelPagerItemStateList: List<PixelPagerItemState>,
) {

    // count equals the list size, so every page index handed to pagerContent is a valid list
    // index; an empty list yields a pager with no pages.
    TmoHorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        count = pixelPagerItemStateList.size,
        contentPadding = PaddingValues(horizontal = tmoSpaceB5),
        pagerState = pagerState,
        pageSpacing = tmoSpaceB5,
        pagerContent = {  page ->
            PixelSwitchStepPagerItem(
                pixelPagerItemState = pixelPagerItemStateList[page],
            )
        }
    )
}

/**
 * mergeDescendants plus invisibleToUser on the inner Row means accessibility services see one node
 * per card, labelled only by contentDescription, while images and icons pass null descriptions.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PixelSwitchStepPagerItem(
    pixelPagerItemState: PixelPagerItemState,
) {

    // Pager item scaffold
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .semantics(
                mergeDescendants = true,
            ) { contentDescription = pixelPagerItemState.contentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Pager item contents; the parent already announces the description
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tmoSpaceB5)
                .height(IntrinsicSize.Min)
                .semantics { invisibleToUser() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // left content
            Image(
                painter = painterResource(id = pixelPagerItemState.leftImageResId),
                contentDescription = null,
                modifier = Modifier.weight(0.53f),
                contentScale = ContentScale.FillWidth
            )

            // right content
            Column(
                modifier = Modifier
                    .weight(0.47f)
                    .fillMaxHeight()
                    .padding(
                        start = tmoSpaceB3,
                        end = tmoSpaceB2
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // rightContentPaddingRatio splits the right column's height between this spacer
                // and the content below; for example 0.3 gives the spacer 30% and the content 70%.
                // Compose requires weights above zero, so the ratio must lie strictly between 0
                // and 1.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .weight(pixelPagerItemState.rightContentPaddingRatio)
                )
                // The Row's IntrinsicSize.Min height lets fillMaxHeight on the right column
                // resolve to a finite height, which these two weights then divide.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f - pixelPagerItemState.rightContentPaddingRatio),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // step number icon
                    Icon(
                        painter = painterResource(id = pixelPagerItemState.stepCountIconResId),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )

                    // step message
                    Spacer(modifier = Modifier.height(tmoSpaceB1))
                    // The message takes the remaining width of the 0.47-weighted column, minus its
                    // start and end padding, and wraps within it.
                    Text(
                        text = pixelPagerItemState.stepMessage,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    // Content is top-arranged inside its weighted share, so a long message can
                    // leave little or no room for the swipe icon beneath it.
                    Spacer(modifier = Modifier.height(tmoSpaceB3))

                    // swipe icon
                    Icon(
                        painter = painterResource(id = R.drawable.ic_switch_instruction_down_left_35dp),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }
        }
    }
}

/**
 * Previews one card rather than the pager, so no PagerState is needed.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
@ExperimentalPagerApi
fun PixelSwitchStepPagerPreview(){
    // Wrapping in the theme supplies the colorScheme and typography the card reads.
    GiffenTmoTheme {
        // The first step's defaults (step one's image and count icon).
        val pagerItemState = PixelPagerItemState()
        // The item is called directly, outside any pager.
        PixelSwitchStepPagerItem(
            pixelPagerItemState = pagerItemState
        )
    }
}
