/*
 * Renders one selectable protection-plan option as a bordered card with a radio button, using
 * ProtectionPlanUI for the plan data and P360Content for the shared labels. Selection is not
 * stored here: taps are passed back through setSelected, and the caller is expected to supply an
 * updated plan whose selected flag drives the radio button and the border width. When the plan is
 * expandable, local state controls a feature list split from toggleDescription, whose entries may
 * carry inline links that are passed to openWebView. A separate card-level flag decides whether
 * the toggle label is announced to screen readers. The two top-level values feed the preview
 * composable.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.common.extension.orEmpty
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.link.TMOInlineLinkText
import com.valsaro.core.designsystem.view.link.TMOLink
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.domainmodule.aem.model.protectionplan.P360Content
import com.valsaro.feature.commerce.presentationmodule.protectionplan.ProtectionPlanUI
import com.valsaro.feature.commerce.presentationmodule.utils.DisplayUtils

/**
 * Preview plan, passed positionally into the ProtectionPlanUI constructor, so the argument order
 * must match that constructor's parameter order.
 */
val protectionPlan: ProtectionPlanUI = ProtectionPlanUI(
    true,
    "",
    "Device Protection 360®",
    "$18.00 + tax/month until canceled",
    "Covers the repair or replacement of your device in the event of hardware service issues, even after the manufacturer’s warranty expires, accidental damage, and loss and theft.",
    true,
    false,
    "Covers the repair or replacement of your device in the event of hardware service issues, even after the manufacturer’s warranty expires, accidental damage, and loss and theft.",
    TextElement.Link("https://www.carrier.example", "Learn more"),
    true
)
/**
 * Preview labels, passed positionally into P360Content; recommended, expandFeatures and
 * closeFeatures are the fields this card reads.
 */
val uiState: P360Content = P360Content(
    "Enjoy worry-free device protection that you can cancel anytime.",
    "Add a protection plan today for peace of mind. ",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data",
    "Test data"
)

@Preview(showBackground = true)
@Composable
fun PreviewProtectionCard() {
    // Renders the card in the IDE preview using the two top-level values, with the named closure
    // values standing in for the selection and web-view callbacks.
    ProtectionPlanCard(
        protectionPlan,
        Modifier,
        ProtectionPlanCardPreviewProtectionCardClosure,
        uiState,
        ProtectionPlanCardPreviewProtectionCardClosure2
    )
}

/**
 * modifier is applied to the inner bordered Row rather than to the outer surface, and it is also
 * forwarded to each linked feature bullet.
 */
@Composable
fun ProtectionPlanCard(
    protectionPlan: ProtectionPlanUI,
    modifier: Modifier = Modifier,
    setSelected: (ProtectionPlanUI) -> Unit,
    uiState: P360Content,
    openWebView: (String?) -> Unit
) {

    // Card-level flag, starting as false, that gates the accessibility announcement further down;
    // it is also one of the keys that rebuilds onToggle.
    val shouldExpandCollapse = remember { mutableStateOf(false) }
    // The whole surface is clickable and reports this plan through setSelected, in addition to the
    // selectable Row inside it.
    CommerceSurface(
        modifier = Modifier
            .padding(top = TMOTheme.spacing.size16)
            .clickable(
                onClick = { setSelected(protectionPlan) }
            )
    ) {
        // Border width is the only selection cue on the card: 2dp when selected and 1dp otherwise.
        // Merged semantics and Role.RadioButton make the Row read as a single radio option.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(
                    width = if (protectionPlan.selected) 2.dp else 1.dp,
                    color = TMOTheme.colors.brand.grayscale600,
                    shape = RoundedCornerShape(TMOTheme.spacing.size4)
                )
                .padding(TMOTheme.spacing.size16)
                .semantics(mergeDescendants = true, properties = ProtectionPlanCardProtectionPlanCardClosure2x1)
                .selectable(
                    selected = protectionPlan.selected,
                    onClick = ProtectionPlanCardProtectionPlanCardClosure2x2(setSelected, protectionPlan),
                    role = Role.RadioButton
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // onClick is null, so the radio button has no click handler of its own and taps are
            // handled by the Row's selectable modifier. Its weight of 1 against the column's
            // weight of 9 gives it about a tenth of the row width.
            RadioButton(
                selected = protectionPlan.selected,
                onClick = null,
                modifier = Modifier
                    .size(TMOTheme.spacing.size24)
                    .weight(1f),
                colors = RadioButtonDefaults.colors(
                    selectedColor = TMOTheme.colors.brand.primary400,
                    unselectedColor = TMOTheme.colors.brand.grayscale900
                )

            )
            // The no-protection option takes the simpler else branch, which has no recommended
            // badge, price or expand toggle.
            if (!protectionPlan.isNoProtectionPlan) {
                // remember has no key, so expansion starts from isExpanded on first composition
                // and later changes to isExpanded do not reset it.
                val expanded = remember { mutableStateOf(protectionPlan.isExpanded) }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(9f)
                        .padding(start = TMOTheme.spacing.size16)
                ) {
                    // The recommended badge draws its label from the shared P360Content rather
                    // than from the plan itself.
                    if (protectionPlan.isRecommended) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    top = TMOTheme.spacing.size4,
                                    end = TMOTheme.spacing.size4,
                                    bottom = TMOTheme.spacing.size4
                                )
                                .wrapContentWidth()
                                .background(TMOTheme.colors.brand.grayscale200),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,

                            ) {
                            // contentDescription is null, which marks the star as decorative so
                            // only the text is read.
                            Image(
                                painterResource(R.drawable.ic_star),
                                contentDescription = null
                            )
                            Text(
                                text = uiState.recommended,
                                modifier = Modifier.padding(
                                    start = 1.dp,
                                ),
                                style = TMOTheme.types.bodyMdStrong
                            )
                        }
                    }
                    Text(
                        text = protectionPlan.planName,
                        style = TMOTheme.types.bodyMdStrong
                    )
                    // The price line is left out entirely when adjustedPriceText is null, instead
                    // of rendering an empty Text.
                    protectionPlan.adjustedPriceText?.let {
                        Text(
                            text = it,
                            style = TMOTheme.types.bodySmNormal
                        )
                    }
                    // The description is passed through Paragraph.fromPlainString before display,
                    // and orEmpty is applied first so a missing description can still be wrapped.
                    Text(
                        text = Paragraph.fromPlainString(protectionPlan.description.orEmpty())
                            .toAnnotatedString(),
                        modifier = Modifier.padding(top = TMOTheme.spacing.size8),
                        style = TMOTheme.types.bodySmNormal
                    )
                    // Only expandable plans get the feature list, the toggle row and the
                    // announcement.
                    if (protectionPlan.isExpandable) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // Feature bullets are separated by semicolons
                            val list = protectionPlan.toggleDescription.split(";")
                            if (expanded.value) {
                                // Each split entry becomes one bullet. For example, "Repair;Loss
                                // and theft" gives two bullets, and a trailing semicolon adds a
                                // final empty bullet.
                                list.forEach { text ->
                                    ExpandedTextWithBullets(text, modifier, openWebView)
                                }
                                // The full-details link is shown only while the list is expanded
                                // and only when fullDetailsUrl is present; its url is passed to
                                // openWebView.
                                if (protectionPlan.fullDetailsUrl != null) {
                                    TMOLink(
                                        protectionPlan.fullDetailsUrl.text,
                                        { openWebView(protectionPlan.fullDetailsUrl.url) }
                                    )
                                }
                            }
                            // The callback is keyed on both state holders, so it is rebuilt only
                            // if either holder object changes, not when their values change.
                            val onToggle = remember(expanded, shouldExpandCollapse) {
                                ProtectionPlanCardProtectionPlanCardClosure2x3x1x3x3x1(shouldExpandCollapse, expanded)
                            }
                            // Merged semantics let the icon and label be read as one clickable
                            // toggle.
                            Row(
                                Modifier
                                    .clickable(onClick = onToggle)
                                    .semantics(
                                        mergeDescendants = true,
                                        properties = ProtectionPlanCardProtectionPlanCardClosure2x3x1x3x4
                                    ),
                                horizontalArrangement = Arrangement.spacedBy(
                                    TMOTheme.spacing.size4,
                                    Alignment.Start
                                ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The icon switches between minus when expanded and plus when
                                // collapsed, from the design-system resources.
                                Image(
                                    painter = painterResource(
                                        if (expanded.value) com.valsaro.core.designsystem.R.drawable.tdds_icon_minus else
                                            com.valsaro.core.designsystem.R.drawable.tdds_icon_plus
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.padding(TMOTheme.spacing.size4),
                                    contentScale = ContentScale.None
                                )
                                // The label shows closeFeatures while expanded and expandFeatures
                                // while collapsed.
                                Text(
                                    text = if (expanded.value) {
                                        uiState.closeFeatures
                                    } else {
                                        uiState.expandFeatures
                                    },
                                    style = TMOTheme.types.bodySmStrong,
                                )
                            }
                        }
                        // Announce the toggle label for screen readers once the toggle was used
                        if (shouldExpandCollapse.value) {
                            val expandedMessage = if (expanded.value) {
                                uiState.closeFeatures
                            } else {
                                uiState.expandFeatures
                            }
                            // announceForAccessibility is called directly during composition. It
                            // therefore fires again on every recomposition while the flag is true,
                            // not only once.
                            LocalView.current.announceForAccessibility(expandedMessage + " \n Double tap to activate")
                        }
                    }
                }
            } else {
                // The no-protection layout keeps the same 9-weight column and start padding, so
                // its text lines up with the other cards.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(9f)
                        .padding(start = TMOTheme.spacing.size16)
                ) {
                    Text(
                        text = protectionPlan.planName,
                        style = TMOTheme.types.bodyMdStrong
                    )
                    // Here the description is shown as plain text, without the Paragraph
                    // conversion used by the plan branch.
                    Text(
                        text = protectionPlan.description.orEmpty(),
                        style = TMOTheme.types.bodySmNormal
                    )
                    // The note is an optional annotated value. When it is null, orEmpty supplies
                    // the text so the Text still renders.
                    Text(
                        text = protectionPlan.note?.toAnnotatedString().orEmpty(),
                        style = TMOTheme.types.bodySmNormal
                    )
                }
            }
        }
    }
}

/**
 * Draws one feature bullet. An entry containing "<a" is rebuilt as inline-link text, and any other
 * entry is trimmed and shown as plain text.
 */
@Composable private fun ExpandedTextWithBullets(
    expandFeatures: String,
    modifier: Modifier,
    openWebView: (String?) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(TMOTheme.spacing.size8)
            .semantics(mergeDescendants = true, properties = ProtectionPlanCardExpandedTextWithBulletsClosure),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

        ) {
        // The bullet glyph has its semantics cleared so screen readers do not read the dot.
        Text(
            text = "• ",
            modifier = Modifier.clearAndSetSemantics(ProtectionPlanCardExpandedTextWithBulletsClosure2x1),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.bodySmNormal
        )
        if (expandFeatures.contains("<a")) {
            // Text before the first "<a" is kept unchanged. For "See <a href='x'>terms</a> now",
            // this gives "See ".
            val beforeText = expandFeatures.substringBefore("<a")
            // Text after the last "</a>" is kept, giving " now" in that example. If no "</a>" is
            // present, substringAfterLast returns the whole input.
            val afterText = expandFeatures.substringAfterLast("</a>")
            // The pair from DisplayUtils supplies both arguments for the inline link, with first
            // and second converted to strings.
            val clickedText = DisplayUtils.returnClickableTextLabel(expandFeatures)
            // Any text between the first opening tag and the last closing tag is replaced by this
            // single link, so an entry with several anchors shows only one.
            TMOInlineLinkText(
                text = buildAnnotatedString {
                    append(beforeText)
                    appendTMOInlineLink(clickedText.first.toString(), clickedText.second.toString())
                    append(afterText)
                },
                modifier = modifier.fillMaxWidth(),
                style = TMOTheme.types.bodySmNormal,
                onLinkClick = remember(openWebView) { { link: String -> openWebView(link) } }
            )
        } else {
            // Entries without a link are trimmed, so spaces left around the semicolons in
            // toggleDescription are dropped.
            Text(
                text = expandFeatures.trim(),
                modifier = Modifier.padding(
                    start = TMOTheme.spacing.size4,
                    bottom = TMOTheme.spacing.size4
                ),
                color = TMOTheme.colors.text_primary,
                style = TMOTheme.types.bodySmNormal
            )
        }
    }
}
