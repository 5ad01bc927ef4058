/*
 * Shows a horizontal pager of Samsung switch-instruction cards, one page per SamsungPagerItemState
 * in the given list. SamsungSwitchStepPager takes its PagerState from the caller and passes each
 * page's item to SamsungSwitchStepPagerItem. Each card puts an image on the left and the step icon
 * and message on the right. The right-hand content is pushed down by a per-item ratio, and its
 * icon layout is chosen by the item's index. The caller's PagerState should have the same page
 * count as the list, as the preview does.
 */
package com.valsaro.giffen.ui.instruction.switch_.samsung

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.valsaro.giffen.R
import com.valsaro.giffen.ui.appcomponent.TmoHorizontalPager
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * The page count comes from the list size, so each page index the content lambda receives is a
 * valid index into samsungPagerItemStateList. An empty list gives zero pages and no cards.
 */
@Composable
fun SamsungSwitchStepPager(
    pagerState: PagerState,
    samsungPagerItemStateList: List<SamsungPagerItemState>,
) {
    TmoHorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface),
        pageCount = samsungPagerItemStateList.size,
        contentPadding = PaddingValues(horizontal = tmoSpaceB5),
        state = pagerState,
        pageSpacing = tmoSpaceB5
    ) { page ->
        SamsungSwitchStepPagerItem(samsungPagerItemState = samsungPagerItemStateList[page])
    }
}

/**
 * Draws one card from a single item state. The card has rounded 24dp corners and a background
 * colour that sets it apart from the pager's surface.
 */
@Composable
fun SamsungSwitchStepPagerItem(samsungPagerItemState: SamsungPagerItemState) {
    // mergeDescendants makes accessibility treat the whole card as one node read through the
    // item's contentDescription. Because of this, every image and icon inside passes a null
    // description of its own.
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.background)
            .semantics(mergeDescendants = true) {
                contentDescription = samsungPagerItemState.contentDescription
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // IntrinsicSize.Min fixes the row height to its children's minimum intrinsic height. This
        // lets the right column's fillMaxHeight match the image, which gives the weighted spacer
        // and content below a definite height to divide.
        Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(tmoSpaceB4)
                    .height(IntrinsicSize.Min)
                    .semantics(properties = SamsungSwitchStepPagerSamsungSwitchStepPagerItemClosure2x1),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Takes 53% of the row width and fills that width, so its height follows the
                // drawable's aspect ratio. That height then becomes the row height the right
                // column divides.
                Image(
                    painter = painterResource(samsungPagerItemState.leftImageResId),
                    contentDescription = null,
                    modifier = Modifier.weight(0.53F),
                    contentScale = ContentScale.FillWidth,
                )
                // Takes the remaining 47% of the width and the full row height. Its padding is
                // wider at the start than at the end, keeping the text off the image.
                Column(
                    modifier =
                    Modifier
                        .weight(0.47F)
                        .fillMaxHeight()
                        .padding(start = tmoSpaceB3, end = tmoSpaceB2),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Items with index below 5 show the step icon and message with a down-left
                    // arrow underneath. Items with index 5 or more put a left arrow above the step
                    // icon instead. For example, index 4 takes this branch and index 5 takes the
                    // else branch.
                    if (samsungPagerItemState.index < 5) {
                        // Pushes the step content down by rightContentPaddingRatio of the column
                        // height, so the text can line up with a point in the left image. The
                        // ratio should lie within 0 to 1. At 0 this spacer and at 1 the content
                        // column get no weight; above 1 the content column gets a negative weight,
                        // which Compose rejects.
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .then(if (samsungPagerItemState.rightContentPaddingRatio > 0F) Modifier.weight(samsungPagerItemState.rightContentPaddingRatio) else Modifier))
                        // With a ratio of 0.3, the spacer above gets weight 0.3 and this column
                        // 0.7, so the step content starts 30% of the way down the image height.
                        Column(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .then(if (samsungPagerItemState.rightContentPaddingRatio < 1F) Modifier.weight(1F -samsungPagerItemState.rightContentPaddingRatio) else Modifier),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Color.Unspecified draws the drawable in its own colours instead of
                            // tinting it with the content colour.
                            Icon(
                                painter = painterResource(samsungPagerItemState.stepCountIconResId),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.height(tmoSpaceB1))
                            Text(
                                text = samsungPagerItemState.stepMessage,
                                style = MaterialTheme.typography.headlineSmall,
                            )
                            Spacer(modifier = Modifier.height(tmoSpaceB3))
                            // The down-left arrow sits under the message, in the branch for items
                            // before index 5.
                            Icon(
                                painter = painterResource(R.drawable.ic_switch_instruction_down_left_35dp),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                        }
                    }
                    else {
                        // Uses the same spacer and weight split as the branch above, driven by the
                        // same rightContentPaddingRatio, so both layouts start at the same height
                        // for a given ratio.
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .then(if (samsungPagerItemState.rightContentPaddingRatio > 0F) Modifier.weight(samsungPagerItemState.rightContentPaddingRatio) else Modifier))
                        Column(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .then(if (samsungPagerItemState.rightContentPaddingRatio < 1F) Modifier.weight(1F -samsungPagerItemState.rightContentPaddingRatio) else Modifier),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // In this branch the left arrow comes first, above the step number,
                            // rather than below the message.
                            Icon(
                                painter = painterResource(R.drawable.ic_samsung_instruction_arrow_left_54dp),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.height(tmoSpaceB3))
                            Icon(
                                painter = painterResource(samsungPagerItemState.stepCountIconResId),
                                contentDescription = null,
                                tint = Color.Unspecified
                            )
                            Spacer(modifier = Modifier.height(tmoSpaceB1))
                            Text(
                                text = samsungPagerItemState.stepMessage,
                                style = MaterialTheme.typography.headlineSmall,
                            )
                        }
                    }
                }
            }
    }
}

/**
 * Builds the sample list twice: once for the pager state's page count and once for the pages
 * themselves, so both calls need to return the same number of items. ExperimentalPagerApi is
 * required because rememberPagerState comes from the accompanist pager API.
 */
@Composable
@ExperimentalPagerApi
@Preview
fun SamsungSwitchStepPagerPreview() {
    GiffenTmoTheme {
        SamsungSwitchStepPager(
            pagerState = rememberPagerState(
                pageCount = generateSamsungPagerItemStateList().size,
                initialOffscreenLimit = 2
            ),
            samsungPagerItemStateList = generateSamsungPagerItemStateList()
        )
    }
}
