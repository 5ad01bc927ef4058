/*
 * Draws one selectable plan card for a plan-switching list, showing the price per line, the
 * monthly total, an autopay note and the plan's feature bullets for the requested line count.
 * PlanCard first works out whether this card is the selected one and whether lineNumber fits
 * within the plan's maxLinesAllowed. Those two flags drive the colours, the border, whether the
 * card can be tapped and which body branch is drawn. Most wording comes from the optional
 * PlanAEMContent, with each field falling back to an empty string, while the figures come from
 * EligiblePlan and the price arguments. Taps are reported with the card's index through
 * onSelectAction, and the broadband label link reports through onClicked; the highlight moves only
 * after the caller passes a new selectIndex.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.PlanAEMContent
import com.valsaro.giffen.core.plan.dto.EligiblePlan
import com.valsaro.giffen.ui.appcomponent.HorizontalDivider
import com.valsaro.giffen.ui.appcomponent.UnderLineText
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_base_gray_variant
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.color_text_icon_disable
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB5
import com.valsaro.giffen.ui.theme.tmoSpaceB7
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.extension.toDecimalStr

/**
 * Both callbacks receive this card's index rather than the plan, so the caller maps the index back
 * to its own list. selectIndex is the caller's current selection, and the card is drawn as
 * selected only when it equals index. lineNumber feeds the eligibility check, the per-line
 * division and the autopay line count, so every figure on the card follows from it.
 */
@Composable
fun PlanCard(
    modifier: Modifier = Modifier,
    index: Int,
    selectIndex: Int,
    onSelectAction: (Int) -> Unit,
    eligiblePlan: EligiblePlan,
    lineNumber: Int,
    promoText: String? = null,
    aemContent: PlanAEMContent? = null,
    fccEnabled: Boolean = false,
    hasAutoPayDiscount: Boolean,
    adjustedMonthlyPrice: Float? = null,
    inThePostPolicyPeriod: Boolean = false,
    onClicked: (Int) -> Unit
) {
    // Both the outer frame styling and the white footer band further down key off this flag, so
    // the card never tracks its own selection.
    val isCardSelected = selectIndex == index
    // A plan is usable when the requested line count is at most its maxLinesAllowed. For example,
    // 6 lines against a maximum of 5 gives false, which disables selection, greys out the header
    // and swaps the price body for the error message.
    val isLineLimitSufficient = lineNumber <= eligiblePlan.maxLinesAllowed
    // When selected, the outer column is filled with onBackground and given a 3dp border in the
    // same colour. Together with the 3dp top spacer and the 3dp side padding of the inner column,
    // this leaves a coloured frame around the content. When selectIndex equals 100, no selectable
    // modifier is attached at all, so taps do nothing. Otherwise the card can be tapped only while
    // isLineLimitSufficient holds. animateContentSize smooths the height change when the footer
    // band appears or disappears.
    Column(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(if (isCardSelected) MaterialTheme.colorScheme.onBackground else MaterialTheme.colorScheme.background)
            .then(
                if (isCardSelected)
                    Modifier.border(
                        BorderStroke(3.dp, MaterialTheme.colorScheme.onBackground),
                        shape = RoundedCornerShape(8.dp),
                    )
                else Modifier
            )
            .then(
                if (selectIndex != 100)
                    Modifier.selectable(
                        selected = isCardSelected,
                        enabled = isLineLimitSufficient,
                        onClick = {
                            onSelectAction(index)
                        },
                        role = Role.Button
                    )
                else Modifier
            )
            .animateContentSize()
    ) {
        // This spacer makes the top edge of the frame, matching the 3dp border and side padding,
        // and it is drawn only for the selected card.
        if (selectIndex == index) {
            Spacer(modifier = Modifier.height(3.dp))
        }
        // The promo banner is skipped only for null. An empty string still draws the grey row with
        // the discount icon, as the preview does.
        if (promoText != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color_base_gray_variant),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This discount icon is decorative, so it has no content description, and
                // Color.Unspecified keeps the drawable's own colours.
                Icon(
                    painter = painterResource(id = R.drawable.ic_discount_24dp),
                    contentDescription = null,
                    modifier = Modifier.padding(end = tmoSpaceB2),
                    tint = Color.Unspecified
                )
                Text(
                    text = promoText,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.padding(
                        top = tmoSpaceB4,
                        bottom = tmoSpaceB4,
                    )
                )
            }
        }
        // The inner column is inset 3dp on each side and clipped on its bottom corners only, so
        // the selected frame's colour shows along the sides and bottom. The top stays square
        // against the promo row or the spacer.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 3.dp, end = 3.dp)
            .clip(
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 8.dp,
                    bottomStart = 8.dp
                )
            )
            .background(MaterialTheme.colorScheme.background)
        ) {
            //plan name
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // This 5G icon is announced with fiveGIconAccessibleText when present. It is
                // tinted with the disabled colour when the plan cannot take the requested lines.
                Icon(
                    painter = painterResource(id = R.drawable.ic_5g_28dp),
                    contentDescription = aemContent?.fiveGIconAccessibleText ?: "",
                    modifier = Modifier.padding(start = tmoSpaceB2)
                        .align(Alignment.CenterStart),
                    tint = if (isLineLimitSufficient) {
                        Color.Unspecified
                    } else {
                        color_text_icon_disable
                    }
                )
                // Plan names longer than 20 characters drop to headlineSmall. "Sample Premium
                // Plan" is 19 characters, so the preview uses headlineMedium.
                Text(
                    text = buildAnnotatedString {
                        // Keyword highlighting is applied only to eligible plans. Ineligible names
                        // are appended as plain text and take the disabled colour set on this
                        // Text.
                        if (isLineLimitSufficient) {
                            // The name is split on single spaces and rebuilt word by word. Every
                            // word except the last gets its trailing space back, so the displayed
                            // text matches displayName.
                            val words = eligiblePlan.displayName.split(" ")
                            words.forEachIndexed { index, word ->
                                val addSpace = if (index != words.lastIndex) "$word " else word
                                // A word is coloured primary when it contains any entry of
                                // lineBoldKeywordList, ignoring case. For example, the keyword
                                // "premium" colours "Premium " inside "Sample Premium Plan". A
                                // null aemContent or a null list makes this false.
                                val highlightLine =
                                    aemContent?.lineBoldKeywordList?.any {
                                        word.contains(it, ignoreCase = true)
                                    } == true
                                if (highlightLine) {
                                    withStyle(
                                        style = SpanStyle(
                                            color = MaterialTheme.colorScheme.primary
                                        )
                                    ) {
                                        append(addSpace)
                                    }
                                } else {
                                    append(addSpace)
                                }
                            }
                        } else {
                            append(eligiblePlan.displayName)
                        }
                    },
                    textAlign = TextAlign.Center,
                    style =
                        if (eligiblePlan.displayName.length > 20) {
                            MaterialTheme.typography.headlineSmall
                        } else {
                            MaterialTheme.typography.headlineMedium
                        },
                    modifier = Modifier.padding(
                        start = tmoSpaceB7,
                        end = tmoSpaceB7,
                        top = tmoSpaceB4,
                        bottom = tmoSpaceB4
                    ).align(Alignment.Center),
                    color = if (isLineLimitSufficient) {
                        Color.Unspecified
                    } else {
                        color_text_icon_disable
                    }
                )
            }

            // The divider separates the name header from either the price body or the not-eligible
            // message.
            HorizontalDivider(
                Modifier.padding(start = tmoSpaceB2, end = tmoSpaceB2)
            )
            // The eligible branch shows the prices, the autopay note, the feature list, the
            // optional post-policy footnote and the optional broadband link.
            if (isLineLimitSufficient) {

                //per line
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(tmoSpaceB2)
                ) {

                    Row(
                        modifier = Modifier.align(Alignment.TopCenter)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The price column takes 0.38 of the row width, and the description column
                        // takes the remaining 0.62.
                        Column(
                            modifier = Modifier
                                .weight(0.38f)
                        ) {
                            // An explicit adjustedMonthlyPrice overrides the computed total.
                            // Otherwise the sale prices of the first lineNumber line details are
                            // summed. For example, amounts 60, 40 and 30 with lineNumber 2 give
                            // 100. take returns the whole list when there are fewer entries, and
                            // an empty list sums to zero.
                            val planTotal =
                                adjustedMonthlyPrice
                                    ?: eligiblePlan.linePlanDetails.take(lineNumber)
                                        .map { it.salePrice.amount }
                                        .sum()
                            // The total is split evenly across the lines, so a total of 100 over 2
                            // lines shows 50 per line.
                            val pricePerLine = planTotal / lineNumber
                            val lineText = aemContent?.perLineText ?: ""

                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            fontWeight = MaterialTheme.typography.headlineMedium.fontWeight,
                                            fontSize = MaterialTheme.typography.headlineMedium.fontSize,
                                            letterSpacing = MaterialTheme.typography.headlineMedium.letterSpacing
                                        )
                                    ) {
                                        // The per-line figure is styled like headlineMedium
                                        // through a span, while the suffix text keeps the smaller
                                        // bodySmall style.
                                        append("$${pricePerLine.toDecimalStr()}")
                                    }
                                    append(lineText)
                                },
                                style = MaterialTheme.typography.bodySmall
                            )
                            // Four AEM strings cover the combinations of autopay discount on or
                            // off and inside or outside the post-policy period, which selects the
                            // V2 variants. The elvis covers the whole if-expression, so a missing
                            // aemContent or field yields an empty string.
                            val autoPayText =
                                if (hasAutoPayDiscount) {
                                    if (inThePostPolicyPeriod)
                                        aemContent?.autoPayIncludedV2
                                    else
                                        aemContent?.autoPayIncluded
                                } else {
                                    if (inThePostPolicyPeriod)
                                        aemContent?.autoPayExcludedV2
                                    else
                                        aemContent?.autoPayExcluded
                                } ?: ""

                            // This is the smaller of the plan's autopay line cap and the requested
                            // lines. For example, a cap of 8 with 10 lines gives 8, and a cap of 8
                            // with 3 lines gives 3.
                            val autoPayLines =
                                if (eligiblePlan.maxAutoPayLines >= lineNumber) {
                                    lineNumber
                                } else {
                                    eligiblePlan.maxAutoPayLines
                                }

                            // The autopay template is passed through aemReplaceFirst with the
                            // autopay line count as text.
                            Text(
                                text = autoPayText.aemReplaceFirst(autoPayLines.toString()),
                                textAlign = TextAlign.Start,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            Spacer(modifier = Modifier.height(tmoSpaceB5))
                            Text(
                                text = aemContent?.totalCostPerMonth01 ?: "",
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // The monthly total is shown in extra-bold at bodyLarge size, with
                            // totalCostPerMonth02 appended after it in body style.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.ExtraBold,
                                            fontSize = MaterialTheme.typography.bodyLarge.fontSize,
                                            letterSpacing = MaterialTheme.typography.bodyLarge.letterSpacing
                                        )
                                    ) {
                                        append("$${planTotal.toDecimalStr()}")
                                    }
                                    append(aemContent?.totalCostPerMonth02 ?: "")
                                },
                                style = MaterialTheme.typography.bodySmall,
                            )
                            Spacer(modifier = Modifier.height(tmoSpaceB2))
                            // The tax note appears when the plan name contains any keyword in
                            // lineTaxPlusKeywordList, ignoring case. The comparison evaluates to
                            // true only when aemContent and its list are non-null, which is why
                            // aemContent is read directly inside the if.
                            val isThisPlanWithTaxExcludedNote =
                                aemContent?.lineTaxPlusKeywordList?.any { keyword ->
                                    eligiblePlan.displayName.contains(keyword, ignoreCase = true)
                                } == true
                            if (isThisPlanWithTaxExcludedNote) {
                                Text(
                                    text = aemContent.taxAndFeesExcluded,
                                    style = MaterialTheme.typography.bodySmall,
                                    modifier = Modifier.align(Alignment.End)
                                        .padding(
                                            top = tmoSpaceB2,
                                            end = tmoSpaceB2,
                                            bottom = tmoSpaceB2
                                        ),
                                    color = color_text_gray_main
                                )
                            }
                        }
                        //plan description
                        Column(
                            modifier = Modifier
                                .weight(0.62f)
                        ) {
                            // Each description string becomes one check-marked row, in list order.
                            eligiblePlan.description.forEach {
                                PlanDescriptionItem(
                                    modifier = Modifier.padding(bottom = tmoSpaceB2),
                                    description = it
                                )
                            }
                        }
                    }
                }
                // The autopay footnote is added beneath the row only during the post-policy
                // period, the same flag that chose the V2 autopay strings.
                if (inThePostPolicyPeriod) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = tmoSpaceB4),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = aemContent?.autoPayDiscountFootNote ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = tmoSpaceB5, end = tmoSpaceB4),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // The broadband label link needs three things: the flag on, at least one broadband
                // label (null counts as none), and a non-null fccLabelText. If any one is missing,
                // nothing is drawn.
                if (fccEnabled && !eligiblePlan.broadbandLabels.isNullOrEmpty()) {
                    aemContent?.fccLabelText?.let { composableFCCText ->
                        UnderLineText(
                            Modifier
                                .focusable(true)
                                .clearAndSetSemantics {
                                    // clearAndSetSemantics replaces the child semantics with one
                                    // spoken description. Screen readers therefore hear the label,
                                    // then "link", then the double-tap hint, instead of the raw
                                    // text.
                                    contentDescription =
                                        "$composableFCCText \n link \n double tap to activate"
                                }
                                .padding(
                                    start = tmoSpaceB5,
                                    end = tmoSpaceB4,
                                    bottom = tmoSpaceB4
                                ),
                            text = composableFCCText
                        ) {
                            // The link reports through onClicked rather than onSelectAction, so
                            // opening the labels is kept apart from changing the selection.
                            onClicked(index)
                        }
                    }
                }
            } else {
                // In the ineligible branch, the price body is replaced by a centred message in the
                // error colour.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = tmoSpaceB5, bottom = tmoSpaceB5),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val eligibleLineText = aemContent?.notEligibleLineCount ?: ""

                    // The notEligibleLineCount template is passed through aemReplaceFirst with the
                    // plan's maxLinesAllowed as text. An absent template yields empty text.
                    Text(
                        text = eligibleLineText.aemReplaceFirst(
                            eligiblePlan.maxLinesAllowed.toString()
                        ),
                        modifier = Modifier.padding(start = tmoSpaceB7, end = tmoSpaceB7),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
        // The selected card gets a footer band on the onBackground fill with lineSelectedText in
        // bold white. This is the same condition as isCardSelected.
        if (selectIndex == index) {
            val lineSelectText = aemContent?.lineSelectedText ?: ""
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = lineSelectText,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.ExtraBold,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(top = tmoSpaceB2, bottom = tmoSpaceB2)
                )
            }
        }
    }
}

/**
 * The preview card is both selected and eligible, with a limit of 100 against 1 line. Because
 * linePlanDetails is empty, the prices come out as zero. aemContent is null, so every AEM-driven
 * text is blank, and the empty promoText still draws the promo row.
 */
@Preview(showBackground = true, showSystemUi = false)
@Composable
fun PlanCardPreview() {
    GiffenTmoTheme {
        PlanCard(
            index = 1,
            selectIndex = 1,
            onSelectAction = { index: Int ->

            },
            eligiblePlan = EligiblePlan(
                offerFamilyId = "",
                taxInclusive = true,
                minLinesAllowed = 1,
                maxLinesAllowed = 100,
                maxAutoPayLines = 100,
                defaultAutoPayDiscountAmount = 0F,
                displayName = "Sample Premium Plan",
                linePlanDetails = listOf(),
                planOptions = listOf(),
                description = listOf(
                    "12 month price lock",
                    "Taxes and fees included",
                    "No bills twice a year"
                ),
                broadbandLabels = listOf(),
            ),
            lineNumber = 1,
            promoText = "",
            aemContent = null,
            hasAutoPayDiscount = true,
            onClicked = {

            }
        )
    }
}

/**
 * Draws one feature bullet: a decorative check-mark icon followed by start-aligned small body
 * text. The caller supplies the padding between bullets through modifier.
 */
@Composable
fun PlanDescriptionItem(modifier: Modifier, description: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_checkmark_yes_8dp),
            contentDescription = null,
            modifier = Modifier.padding(end = tmoSpaceB2),
            tint = Color.Unspecified
        )
        Text(
            text = description,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
