/*
 * Renders a horizontally paged set of instruction cards, one per SamsungPagerItemState, with the
 * pager position held in a PagerState that the caller owns. The pager takes its page count from
 * the list size and builds each page by indexing that list, so the state and the list must
 * describe the same pages. Each card puts an image on the left and a step icon, message and arrow
 * on the right. The step index decides whether the arrow sits above or below the message, and a
 * per-item ratio pushes the right-hand content down the card. Accessibility merges each card into
 * one node that reads the item's contentDescription.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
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
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * Page indexes run from 0 to size minus 1, so list lookups stay in bounds; an empty list gives a
 * pager with no pages.
 */
@Composable
fun SamsungSwitchStepPager(
    pagerState: PagerState,
    samsungPagerItemStateList: List<SamsungPagerItemState>
) {
    TmoHorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        count = samsungPagerItemStateList.size,
        contentPadding = PaddingValues(horizontal = tmoSpaceB5, vertical = 0.dp),
        pagerState = pagerState,
        pageSpacing = tmoSpaceB5
    ) { pageIndex ->
        SamsungSwitchStepPagerItem(samsungPagerItemState = samsungPagerItemStateList[pageIndex])
    }
}

@Composable
fun SamsungSwitchStepPagerItem(
    samsungPagerItemState: SamsungPagerItemState
) {
    // mergeDescendants folds the whole card into one accessibility node with the item's
    // description. This is why every image and icon below passes a null contentDescription.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .semantics(mergeDescendants = true) { contentDescription = samsungPagerItemState.contentDescription },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min sets the row height to what its children minimally need, which is
        // mostly the image's height at its weighted width. That bounded height lets the right
        // column's fillMaxHeight and weighted spacer divide a fixed space instead of an unbounded
        // one.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(tmoSpaceB4)
                .height(IntrinsicSize.Min)
                .semantics(mergeDescendants = false) {},
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The image takes 53% of the row width after padding, and the text column takes 47%.
            // FillWidth scales the image to that width, so its height follows its aspect ratio.
            Image(
                modifier = Modifier.weight(0.53f),
                painter = painterResource(id = samsungPagerItemState.leftImageResId),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
            // Padding sits inside the 47% share, which leaves the texts and icons a little
            // narrower than the share itself.
            Column(
                modifier = Modifier
                    .weight(0.47f)
                    .fillMaxHeight()
                    .padding(start = tmoSpaceB3, top = 0.dp, end = tmoSpaceB2, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Steps below 5 put the down-left arrow under the message; later ones put the left arrow on top
                if (samsungPagerItemState.index < 5) {
                    // The spacer and the content column split the column height by weight. For
                    // example, a ratio of 0.3 gives the spacer 30% and the content 70%. Compose
                    // rejects a weight that is zero or below, so the ratio must be strictly
                    // between 0 and 1.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(samsungPagerItemState.rightContentPaddingRatio)
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1.0f - samsungPagerItemState.rightContentPaddingRatio),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Color.Unspecified keeps the drawable's own colours instead of tinting it
                        // with the content colour.
                        Icon(
                            painter = painterResource(id = samsungPagerItemState.stepCountIconResId),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.height(height = tmoSpaceB1))
                        Text(
                            text = samsungPagerItemState.stepMessage,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Spacer(modifier = Modifier.height(height = tmoSpaceB3))
                        // The arrow comes last, so it points down from below the message toward
                        // the image.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_switch_instruction_down_left_35dp),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                    }
                } else {
                    // This spacing is the same as in the other branch. Only the order of the icons
                    // and the message differs, so the two stay vertically aligned as pages are
                    // swiped.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(samsungPagerItemState.rightContentPaddingRatio)
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1.0f - samsungPagerItemState.rightContentPaddingRatio),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The left arrow opens this layout and points across at the image, above
                        // the step count and message.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_samsung_instruction_arrow_left_54dp),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.height(height = tmoSpaceB3))
                        Icon(
                            painter = painterResource(id = samsungPagerItemState.stepCountIconResId),
                            contentDescription = null,
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.height(height = tmoSpaceB1))
                        Text(
                            text = samsungPagerItemState.stepMessage,
                            style = MaterialTheme.typography.headlineSmall
                        )
                    }
                }
            }
        }
    }
}

/**
 * The opt-in annotation is for the experimental accompanist pager API, which this file's
 * PagerState comes from.
 */
@Preview(showBackground = true, showSystemUi = false)
@ExperimentalPagerApi
@Composable
fun SamsungSwitchStepPagerPreview() {
    GiffenTmoTheme(
        content = {}
    )
}
