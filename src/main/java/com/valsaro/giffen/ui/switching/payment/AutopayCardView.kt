/*
 * Renders an autopay card: a heading, then a bordered card holding a switch with its label and a
 * panel whose text depends on whether autopay is on. The caller owns the on/off state.
 * autopaySelected picks the labels and the body, and toggling the switch only calls
 * autopaySwitchAction, so the card changes only when the caller recomposes it with a new value.
 * Every text comes from the optional PaymentAEMContent, and any missing field shows as an empty
 * string. In both branches, taps on the link area go to onAutopayBSAction, and the first body text
 * receives the discount as a dollar amount.
 */
package com.valsaro.giffen.ui.switching.payment

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.PaymentAEMContent
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.TmoSwitch
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_base_gray_600
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB3
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst

@Composable
fun AutopayCardView(
    modifier: Modifier = Modifier,
    autopaySelected: Boolean = false,
    autopaySwitchAction: (Boolean) -> Unit = {},
    autopayDiscount: Int,
    onAutopayBSAction: () -> Unit,
    aemContent: PaymentAEMContent? = null
) {
    // The outer column always fills the width and does not use the caller's modifier. That
    // modifier is applied only to the card column below, so caller sizing or padding affects the
    // card but not the heading.
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = aemContent?.section1 ?: "",
            modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
            style = MaterialTheme.typography.headlineSmall
        )
        // This fixed gap separates the heading from the card.
        Spacer(modifier = Modifier.height(tmoSpaceB5))
        // The card's background and its 3.dp border are both onBackground. The inner panel is
        // inset by 3.dp on the start, end and bottom, so this colour shows as a frame around the
        // panel. animateContentSize smooths the height change when autopaySelected swaps the on
        // and off bodies, which have different lengths.
        Column(
            modifier
                .fillMaxWidth()
                .padding(start = tmoSpaceB3, end = tmoSpaceB3)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.onBackground)
                .border(
                    BorderStroke(3.dp, MaterialTheme.colorScheme.onBackground),
                    RoundedCornerShape(6.dp)
                )
                .animateContentSize()
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The switch is controlled. checked mirrors autopaySelected, and a toggle is only
                // forwarded to autopaySwitchAction. If the caller does not update its state, the
                // switch springs back.
                TmoSwitch(
                    modifier = Modifier
                        .padding(start = tmoSpaceB5)
                        .semantics { },
                    checked = autopaySelected,
                    onCheckedChange = autopaySwitchAction
                )
                // The label text follows the same flag as the switch. Each branch falls back to an
                // empty string when aemContent or its field is null.
                Text(
                    text = if (autopaySelected) aemContent?.switchOnLabelText
                        ?: "" else aemContent?.switchOffLabelText
                        ?: "",
                    modifier = Modifier.padding(all = tmoSpaceB4),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.bodyLarge
                )
            }

            // The inner panel has rounded top corners only. Its bottom edge sits 3.dp above the
            // card's rounded bottom, and the card's own clip shapes it there.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 3.dp, start = 3.dp, end = 3.dp)
                .clip(
                    RoundedCornerShape(
                        topEnd = 6.dp,
                        topStart = 6.dp
                    )
                )
                .background(color = MaterialTheme.colorScheme.background)
                .padding(
                    start = tmoSpaceB6,
                    end = tmoSpaceB6,
                    top = tmoSpaceB5,
                    bottom = tmoSpaceB5
                )) {
                if (autopaySelected) {
                    // The discount is formatted as a dollar sign followed by the number before it
                    // is handed to aemReplaceFirst. For example, autopayDiscount 10 becomes "$10".
                    // The same formatting is used in the off branch.
                    Text(aemContent?.firstSwitchOnBodyText.orEmpty()
                        .aemReplaceFirst("$${autopayDiscount}"),
                        style = MaterialTheme.typography.bodyLarge)
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    HorizontalDivider(color = color_base_gray_600)
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    Text(aemContent?.secondSwitchOnBodyText.orEmpty(),
                        style = MaterialTheme.typography.bodyLarge)
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    // When autopay is on, only this terms row is clickable. It is announced as a
                    // button, and a tap calls onAutopayBSAction.
                    Row(modifier = Modifier.clickable(
                        role = Role.Button,
                        onClick = onAutopayBSAction
                    ), verticalAlignment = Alignment.CenterVertically) {
                        Text(text = aemContent?.autoPayTermsAndConditionsLinkText.orEmpty(),
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline,
                            style = MaterialTheme.typography.bodyLarge)
                        // The arrow has no content description, so the clickable row's text is
                        // what accessibility services read for this control.
                        Icon(painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                            null,
                            tint = Color.Unspecified,
                            modifier= Modifier.padding(start = tmoSpaceB1)
                        )
                    }
                } else {
                    Text(aemContent?.firstSwitchOffBodyText.orEmpty()
                        .aemReplaceFirst("$${autopayDiscount}"),
                        style = MaterialTheme.typography.bodyLarge)
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    HorizontalDivider(color = color_base_gray_600)
                    Spacer(modifier = Modifier.height(tmoSpaceB4))
                    // When autopay is off, the whole full-width block is one clickable button that
                    // calls onAutopayBSAction. This includes the plain first line, not just the
                    // link text.
                    Column(modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            role = Role.Button,
                            onClick = onAutopayBSAction
                        )) {
                        Text(aemContent?.secondSwitchOffBodyText01.orEmpty(),
                            style = MaterialTheme.typography.bodyLarge)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Three pieces are joined into one text. Text02 is plain. Text03 is
                            // coloured primary and underlined, and copies bodyLarge's size, weight
                            // and letter spacing so it lines up with the rest. The arrow icon is
                            // appended last.
                            val annotatedString = buildAnnotatedString {
                                append(aemContent?.secondSwitchOffBodyText02.orEmpty())
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colorScheme.primary,
                                        fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                                        fontWeight = MaterialTheme.typography.bodyLarge.fontWeight,
                                        letterSpacing = MaterialTheme.typography.bodyLarge.letterSpacing,
                                        textDecoration = TextDecoration.Underline,
                                    )
                                ) {
                                    append(aemContent?.secondSwitchOffBodyText03.orEmpty())
                                }
                                // This key must match the key in the inlineContent map below. If
                                // it does not, no icon is drawn in this slot.
                                appendInlineContent("link_icon_id")
                            }
                            // The placeholder reserves a 16.sp by 16.sp slot, centred on the text
                            // line. Because it is measured in sp, it scales with font size.
                            Text(annotatedString, inlineContent = mapOf(
                                "link_icon_id" to InlineTextContent(
                                    Placeholder(
                                        16.sp, 16.sp, PlaceholderVerticalAlign.TextCenter
                                    )
                                ) {
                                    Icon(
                                        painter = painterResource(id = R.drawable.ic_arrow_right_16dp),
                                        contentDescription = null,
                                        tint = Color.Unspecified
                                    )
                                }
                            ), style = MaterialTheme.typography.bodyLarge)
                        }
                    }
                }
            }
        }
    }
}

/**
 * With the defaults, aemContent is null and autopaySelected is false. The preview therefore shows
 * the off branch with every text empty, and the discount of 10 formats as "$10".
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun AutopayCardViewPreview() {
    GiffenTmoTheme {
        AutopayCardView(autopayDiscount = 10, onAutopayBSAction = {  })
    }
}
