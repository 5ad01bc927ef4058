/*
 * Draws one step card of the hub as a Compose layout, in one of two forms chosen by
 * cardState.onStepStarted. A started step gets a tappable header that toggles expansion, shows a
 * complete or alert icon, and reveals the caller's cardDetailContent below it while expanded. A
 * step not yet started gets a compact row with the step icon, its title, and short connector lines
 * at the top and bottom edges, and it is clickable only when it is the next step. Every flag, text
 * and action comes from HubStepCardState. Accessibility labels come from the nullable aemContent
 * and fall back to empty strings when it is null.
 */
package com.valsaro.giffen.ui.switching.hub

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.VerticalDivider
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_base_gray_variant
import com.valsaro.giffen.ui.theme.hub_card_disable_color_magenta
import com.valsaro.giffen.ui.theme.hub_card_disable_color_text
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import com.valsaro.giffen.ui.theme.tmoSpaceB9

/**
 * Preview with HubStep.NONE, an empty detail slot and null aemContent, so every label taken from
 * aemContent renders as an empty string.
 */
@Suppress("MagicNumber")
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun HubStepBaseCardPreview() {
    GiffenTmoTheme {
        HubStepCard(
            cardState = HubStepCardState(
                hubStep = HubStep.NONE,
            ),
            cardDetailContent = {},
            aemContent = null,
        )
    }
}

/** Base card used for each card in Hub Step
 *
 * @param cardState HubStepCardState hub card state (type step, step status etc..)
 * @param cardDetailContent card detail content composable
 * @param aemContent content property AEM values tied to specific card
 * */

@Suppress("LongMethod", "MagicNumber")
@Composable
fun HubStepCard(
    cardState: HubStepCardState = HubStepCardState(),
    cardDetailContent: @Composable () -> Unit,
    aemContent: HubAEMContent?,
) {
    // animateContentSize animates the height change when cardDetailContent is added or removed on
    // expand and collapse, instead of letting it jump.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Selects the layout: started steps get the expandable header and divider, and all other
        // steps get the compact row with connectors.
        if (cardState.onStepStarted) {
            // The whole header is a single button with a minimum height of 80dp. Its onClickLabel
            // names the action the next tap will perform: the collapse text while expanded and the
            // expand text while collapsed.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = cardState.onExpandClickAction,
                        role = Role.Button,
                        onClickLabel = if (cardState.onExpanded) {
                            aemContent?.cardCollapseContentText ?: ""
                        } else {
                            aemContent?.cardExpandContentText ?: ""
                        },
                    )
                    .defaultMinSize(minHeight = 80.dp)
                    .background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.TopStart,
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(end = tmoSpaceB8),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon switches on onStepIncomplete between the alert and complete
                    // drawables. Color.Unspecified draws each drawable in its own colors instead
                    // of tinting it.
                    Icon(
                        painter = painterResource(
                            if (cardState.onStepIncomplete) {
                                R.drawable.ic_hub_step_alert_24dp
                            } else {
                                R.drawable.ic_hub_step_complete_32dp
                            },
                        ),
                        contentDescription = if (cardState.onStepIncomplete) {
                            aemContent?.warningIconContentText
                                ?: ""
                        } else {
                            aemContent?.completeIconContentText
                                ?: ""
                        },
                        modifier = Modifier
                            .padding(
                                start = if (cardState.onStepIncomplete) {
                                    tmoSpaceB5
                                } else {
                                    20.dp
                                },
                                end = if (cardState.onStepIncomplete) {
                                    tmoSpaceB5
                                } else {
                                    20.dp
                                },
                            ),
                        tint = Color.Unspecified,
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = cardState.stepTitle,
                            style = MaterialTheme.typography.headlineSmall,
                        )
                        // The error line is shown only for incomplete steps. The prefix from
                        // aemContent and stepIncompleteErrorText are joined with no separator, so
                        // any space must be part of the strings. For example, "Incomplete: " plus
                        // "Missing ID" renders as "Incomplete: Missing ID".
                        if (cardState.onStepIncomplete) {
                            Spacer(modifier = Modifier.height(tmoSpaceB2))
                            Text(
                                text = buildAnnotatedString {
                                    // The span copies the font size and letter spacing of
                                    // bodySmall, so only the weight marks the prefix apart from
                                    // the rest of the line.
                                    withStyle(
                                        style = SpanStyle(
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = MaterialTheme.typography.bodySmall.fontSize,
                                            letterSpacing = MaterialTheme.typography.bodySmall.letterSpacing,
                                        ),
                                    ) {
                                        append(
                                            aemContent?.incompleteText ?: "",
                                        )
                                    }
                                    append(
                                        cardState.stepIncompleteErrorText,
                                    )
                                },
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                }
                // The arrow icon only mirrors the expanded state and has no description, because
                // the header's click label already announces the action.
                Icon(
                    painter = painterResource(
                        if (cardState.onExpanded) {
                            R.drawable.ic_arrow_up_20x16dp
                        } else {
                            R.drawable.ic_arrow_down_20x16dp
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = tmoSpaceB7),
                    tint = Color.Unspecified,
                )
            }
            // The detail content is composed only while the card is expanded. Collapsing removes
            // it from composition, so any state it remembers is lost and rebuilt on the next
            // expand.
            if (cardState.onExpanded) {
                cardDetailContent()
            }
            // Started cards end with a full-width divider, while compact cards rely on their
            // connector lines instead.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
            )
        } else {
            // The compact row shares the 80dp minimum height. When this step is next, the row
            // becomes a button. Otherwise it merges its descendants' semantics so accessibility
            // services treat the icon and title as a single node.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 80.dp)
                    .then(
                        if (cardState.isStepOnNext) {
                            // The click action and label are read from cardState itself, not from
                            // aemContent.
                            Modifier.clickable(
                                onClick = cardState.isStepOnNextCtaAction,
                                role = Role.Button,
                                onClickLabel = cardState.isStepOnNextCtaDescription,
                            )
                        } else {
                            Modifier.semantics(mergeDescendants = true, properties = {})
                        },
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The end padding keeps the title clear of the arrow button that is drawn at the
                // end when this is the next step.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(end = tmoSpaceB9),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The icon comes from stepIconResId. It keeps its own colors for the next
                        // step and takes the disabled tint for every other step.
                        Icon(
                            painter = painterResource(cardState.stepIconResId),
                            contentDescription = null,
                            modifier = Modifier.padding(
                                start = tmoSpaceB5,
                                end = tmoSpaceB5,
                            ),
                            tint = if (cardState.isStepOnNext) {
                                Color.Unspecified
                            } else {
                                hub_card_disable_color_magenta
                            },
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The title uses the normal onBackground color for the next step and
                            // the disabled text color otherwise.
                            Text(
                                text = cardState.stepTitle,
                                color = if (cardState.isStepOnNext) {
                                    MaterialTheme.colorScheme.onBackground
                                } else {
                                    hub_card_disable_color_text
                                },
                                style = MaterialTheme.typography.headlineSmall,
                            )
                        }
                    }
                }
                // The top connector is skipped on the first card. It is offset 36dp from the
                // start, and it uses the primary color when this card is next and outline
                // otherwise.
                if (!cardState.onFirstCard) {
                    VerticalDivider(
                        modifier = Modifier
                            .height(tmoSpaceB4)
                            .align(Alignment.TopStart)
                            .padding(start = 36.dp),
                        color = if (cardState.isStepOnNext) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.outline
                        },
                    )
                }
                // Only the next step shows a 45dp square with 10dp rounded corners, sitting 28dp
                // from the end, that holds a right arrow. The tap itself is handled by the
                // clickable row, not by this box.
                if (cardState.isStepOnNext) {
                    Box(
                        modifier = Modifier
                            .padding(end = 28.dp)
                            .size(45.dp)
                            .align(Alignment.CenterEnd)
                            .clip(shape = RoundedCornerShape(10.dp))
                            .background(color_base_gray_variant),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right_16x20dp),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center),
                            tint = MaterialTheme.colorScheme.onBackground,
                        )
                    }
                }
                // The bottom connector is skipped on the last card and always uses the outline
                // color, whatever this step's state.
                if (!cardState.onLastCard) {
                    VerticalDivider(
                        modifier = Modifier
                            .height(tmoSpaceB4)
                            .align(Alignment.BottomStart)
                            .padding(start = 36.dp),
                        color = MaterialTheme.colorScheme.outline,
                    )
                }
            }
        }
    }
}
