/*
 * Builds the Compose pieces of a two-plan comparison sheet: a dropdown that picks which plan fills
 * a comparison slot, a card for one feature that shows both plans side by side, and the sheet body
 * that swaps a progress indicator for the comparison list. The dropdown keeps its open or closed
 * flag in local remembered state and hands that state object, together with the caller's callback,
 * to the item click handler. A feature card looks up each selected plan's soc in the feature's
 * socFeatureDetails and passes the match, or null, to PlanFeatureColumn. PlanFeatureColumn then
 * renders either the feature's own text or an included or not-included icon and label.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.ComparePlansBS
import com.valsaro.giffen.core.plan.dto.FeatureCodeMapping
import com.valsaro.giffen.core.plan.dto.SocFeatureDetail
import com.valsaro.giffen.ui.appcomponent.AccessibilityLabel
import com.valsaro.giffen.ui.appcomponent.TmoLogoProgressIndicator
import com.valsaro.giffen.ui.appcomponent.VerticalDivider
import com.valsaro.giffen.ui.appcomponent.roundedCornerShapeMedium
import com.valsaro.giffen.ui.switching.plan.PlanViewModel.ComparePlanState
import com.valsaro.giffen.ui.switching.plan.PlanViewModel.PlanSocName
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_base_gray_variant
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5

/**
 * Shows the chosen plan's display name in a pill-shaped box, and a tap toggles a menu of other
 * plans. While the menu is open, the box's bottom corners go square and its background turns gray,
 * so the box reads as one piece with the menu below it.
 */
@Composable
fun ComparePlanDropdown(
    modifier: Modifier,
    onPlanTwo: Boolean,
    dropdownList: List<PlanSocName>?,
    comparePlan: PlanSocName?,
    planDropdownClick: (PlanSocName) -> Unit
) {
    // The state object is kept apart from the delegated var so it can be passed whole to the item
    // click handler, which then works on the same flag this composable reads.
    val planTwoDropdownExpandState = remember { mutableStateOf(false) }
    var planTwoDropdownExpand by planTwoDropdownExpandState

    // Only the bottom corners animate: 24.dp when closed and 0.dp when open. The top corners stay
    // fixed at 24.dp, so an open box has a flat bottom edge that meets the menu.
    val animatedCornerRadius = animateDpAsState(
        targetValue = if (planTwoDropdownExpand) {
            0.dp
        } else {
            24.dp
        },
    )

    val roundedCornerRadius = RoundedCornerShape(
        topStart = 24.dp,
        topEnd = 24.dp,
        bottomStart = animatedCornerRadius.value,
        bottomEnd = animatedCornerRadius.value
    )

    // When the menu is open, this color is the same one the DropdownMenu uses as its background,
    // so the box and menu share one color.
    val backgroundColor =
        if (planTwoDropdownExpand) {
            color_base_gray_variant
        } else {
            MaterialTheme.colorScheme.surface
        }

    // A null list and an empty list both disable the click, because null falls through the elvis
    // to false. The box is still clipped and drawn in either case.
    Box(
        modifier = modifier
            .clip(roundedCornerRadius)
            .background(backgroundColor)
            .clickable(
                enabled = dropdownList?.isNotEmpty() ?: false,
                onClickLabel = "open dropdown",
                role = Role.Button,
                onClick = { planTwoDropdownExpand = !planTwoDropdownExpand })
    ) {
        // If comparePlan is null, nothing is drawn inside the box: no name, no arrow and no menu.
        comparePlan?.let {
            Text(
                text = comparePlan.displayName,
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(
                        start = tmoSpaceB5,
                        end = tmoSpaceB5,
                        top = tmoSpaceB4,
                        bottom = tmoSpaceB4
                    )
                    .align(Alignment.CenterStart),
                style = MaterialTheme.typography.titleSmall
            )

            // The arrow appears only when there is something to pick. It points up while open and
            // down while closed, and its contentDescription is null, so screen readers skip it.
            if (dropdownList?.isNotEmpty() == true) {
                Icon(
                    painterResource(id = if (planTwoDropdownExpand) R.drawable.ic_arrow_up_16x12dp else R.drawable.ic_arrow_down_16x12dp),
                    modifier = Modifier
                        .padding(end = tmoSpaceB3)
                        .align(Alignment.CenterEnd),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }

            // The menu takes 44% of the available width and is nudged 2.dp to the right. For the
            // second slot, TopEnd alignment is added within the Box so the menu lines up with the
            // right-hand box.
            DropdownMenu(
                expanded = planTwoDropdownExpand,
                onDismissRequest = { planTwoDropdownExpand = false },
                offset = DpOffset(x = 2.dp, y = 0.dp),
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.44f)
                    .background(color_base_gray_variant)
                    .then(if (onPlanTwo) Modifier.align(Alignment.TopEnd) else Modifier)
            ) {
                // There is one item per plan in the list, and a null list gives no items. The item
                // text and the click handler come from the closure objects, which receive the
                // callback, the plan and the shared expand state.
                dropdownList?.forEach { planName ->
                    DropdownMenuItem(
                        text = { ComparePlanViewComparePlanDropdownClosure2x1x2x1x1(planName)() },
                        onClick = ComparePlanViewComparePlanDropdownClosure2x1x2x1x2x1(
                            planDropdownClick,
                            planName,
                            planTwoDropdownExpandState
                        )
                    )
                }
            }
        }
    }
}

/**
 * Text wins only when the feature is available and its value is longer than one character. For
 * example, available with value "5G" (length 2) shows "5G". Available with a one-character value
 * falls to the icon branch, showing a checkmark and includedText. A null detail shows a close icon
 * and notIncludedText.
 */
@Composable
fun PlanFeatureColumn(
    socFeatureDetail: SocFeatureDetail?,
    includedText: String,
    notIncludedText: String
) {
    if (socFeatureDetail?.featureAvailable == true && socFeatureDetail.featureValue.length > 1) {
        Text(
            modifier = Modifier.padding(
                start = tmoSpaceB4,
                end = tmoSpaceB2,
                top = tmoSpaceB5,
                bottom = tmoSpaceB5
            ),
            text = socFeatureDetail.featureValue,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodySmall
        )
    } else {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(start = tmoSpaceB4)
        ) {
            Icon(
                painter = painterResource(
                    id = socFeatureDetail?.featureAvailable?.let {
                        // Only a featureAvailable of true gives the checkmark. False gives the
                        // close icon, and a null detail or null flag reaches the same close icon
                        // through the elvis.
                        if (it) R.drawable.ic_checkmark_yes_16dp else R.drawable.ic_close_no_16dp
                    } ?: R.drawable.ic_close_no_16dp
                ),
                contentDescription = null,
                tint = Color.Unspecified, // no tints are applied
                modifier = Modifier.padding(end = tmoSpaceB2)
            )

            // The label uses the same test as the icon, so a checkmark is always paired with
            // includedText and a close icon with notIncludedText.
            Text(
                modifier = Modifier,
                textAlign = TextAlign.Start,
                text = if (socFeatureDetail?.featureAvailable == true) includedText else notIncludedText,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Stacks a rounded heading with the feature description over a row of two equal-width columns, one
 * per plan, separated by a divider.
 */
@Composable
fun ComparePlanFeatureCard(
    modifier: Modifier = Modifier,
    planOneSoc: PlanSocName?,
    planTwoSoc: PlanSocName?,
    feature: FeatureCodeMapping,
    includedText: String,
    notIncludedText: String
) {
    // The outer Column only stacks the heading above the plan row. Width and spacing come from the
    // modifier supplied by the caller.
    Column(modifier = modifier) {
        //Feature Description TextView
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = roundedCornerShapeMedium)
                .background(color = MaterialTheme.colorScheme.surface),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The "heading, " prefix is part of the spoken description, so screen readers announce
            // it before the feature name. Because mergeDescendants is false, the text stays its
            // own node.
            Text(
                modifier = Modifier
                    .padding(
                        top = tmoSpaceB2,
                        bottom = tmoSpaceB2
                    )
                    .semantics(mergeDescendants = false)
                    { contentDescription = "heading, ${feature.featureDescription}" },
                text = feature.featureDescription,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        //Plan one and two Column
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 80.dp)
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Plan One Feature Value
            Column(
                modifier = Modifier.weight(1f).semantics(
                    mergeDescendants = true,
                    properties = ComparePlanViewComparePlanFeatureCardClosure1x2x1
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // If the first plan or its soc is null, the column stays empty but still takes
                // half the row. The label reads the feature description followed by the plan's
                // display name.
                planOneSoc?.soc?.let { comparePlanSoc ->
                    AccessibilityLabel(label = "${feature.featureDescription}, ${planOneSoc.displayName}")
                    // find returns the first detail whose soc matches, so a duplicate soc later in
                    // the list is ignored. No match gives null, which PlanFeatureColumn shows as
                    // not included.
                    val planCard =
                        feature.socFeatureDetails.find { it.soc == comparePlanSoc }
                    // The same includedText and notIncludedText are passed to both columns, so the
                    // two plans are labeled alike.
                    PlanFeatureColumn(
                        planCard,
                        includedText,
                        notIncludedText
                    )
                }
            }

            // The row's height is set with IntrinsicSize.Min, and its minimum height is 80.dp.
            // This lets the divider stretch to the taller column's height, less its top and bottom
            // padding.
            VerticalDivider(
                modifier = Modifier.padding(
                    top = tmoSpaceB4,
                    bottom = tmoSpaceB4
                )
            )

            //Plan Two Feature value
            Column(
                modifier = Modifier.weight(1f).semantics(
                    mergeDescendants = true,
                    properties = ComparePlanViewComparePlanFeatureCardClosure1x2x3
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // Works the same way as the first column, but for the second plan's soc.
                planTwoSoc?.soc?.let { comparePlanSoc ->
                        AccessibilityLabel(label = "${feature.featureDescription}, ${planTwoSoc.displayName}")
                        // The same rules apply here: the first match wins, and no match gives a
                        // null detail and the not-included rendering.
                        val planCard =
                            feature.socFeatureDetails.find { it.soc == comparePlanSoc }
                        // Passing the detail through one shared composable keeps both plans' cells
                        // rendered by the same rules.
                        PlanFeatureColumn(
                            planCard,
                            includedText,
                            notIncludedText
                        )
                }
            }
        }
    }
}

/**
 * The preview draws only the theme around an empty Column, so no card appears in it.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun ComparePlanCardPreview() {
    GiffenTmoTheme {
        Column {
        }
    }
}

/**
 * While comparePlanDataRes is null, this shows a centered progress indicator. Once the data is
 * non-null, the comparison list slides in vertically and fades in. When the data goes back to
 * null, the list vanishes at once, because its fade-out uses snap().
 */
@ExperimentalFoundationApi
@Composable
fun PlanCompareBottomSheetContent(
    modifier: Modifier,
    comparePlanState: ComparePlanState,
    planOneDropdownClick: (PlanSocName) -> Unit,
    planTwoDropdownClick: (PlanSocName) -> Unit,
    bs: ComparePlansBS?,
    aemComparePlanTermText: String
) {
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // The two checks on comparePlanDataRes are opposites, so in a settled state the indicator
        // and the list are never shown together.
        if (comparePlanState.comparePlanDataRes == null) {
            TmoLogoProgressIndicator(
                Modifier.align(Alignment.Center)
            )
        }

        // The slide's starting offset comes from
        // ComparePlanViewPlanCompareBottomSheetContentClosure1x1.
        AnimatedVisibility(
            visible = comparePlanState.comparePlanDataRes != null,
            enter = slideInVertically(initialOffsetY = ComparePlanViewPlanCompareBottomSheetContentClosure1x1) + fadeIn(),
            exit = fadeOut(animationSpec = snap()),
        ) {
            // The list's items are built by the closure object from the comparison state, both
            // dropdown callbacks and the term text, so the dropdown choices flow back out through
            // planOneDropdownClick and planTwoDropdownClick.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1(
                    comparePlanState,
                    bs,
                    planOneDropdownClick,
                    planTwoDropdownClick,
                    aemComparePlanTermText
                )
            )
        }
    }
}
