/*
 * Renders a horizontally paged carousel of line cards on the hub screen, one card per
 * LineItemState. HubLinePager gives each page its state, the optional HubAEMContent text and the
 * total list size, and LinePagerItem draws the card. LinePagerItem picks one of three layouts: it
 * checks onAddLineEnabled first, then whether portInIntent is null. Each visible string comes from
 * the content object and becomes an empty string when the object or its field is null. The one
 * exception is the primary-line suffix, which falls back to "(You)". The whole card is one click
 * target, and its action also depends on onAddLineEnabled.
 */
package com.valsaro.giffen.ui.switching.hub.line

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.valsaro.giffen.R
import com.valsaro.giffen.core.aem.model.switch.HubAEMContent
import com.valsaro.giffen.core.line.model.PortInIntent
import com.valsaro.giffen.ui.appcomponent.AccessibilityLabel
import com.valsaro.giffen.ui.appcomponent.TmoHorizontalPager
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.color_text_gray_main
import com.valsaro.giffen.ui.theme.hub_line_gray_color
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4
import com.valsaro.giffen.ui.theme.tmoSpaceB6
import com.valsaro.giffen.ui.theme.tmoSpaceB8
import com.valsaro.giffen.util.extension.aemReplaceFirst
import com.valsaro.giffen.util.formatPhoneNumber

/**
 * The caller owns pagerState, so the current page position lives outside this composable. The
 * caller can read or drive that position, and it survives as long as the caller keeps the state.
 */
@Composable
fun HubLinePager(pagerState: PagerState, lineItemStateList: List<LineItemState>, content: HubAEMContent?) {

    // count is the list size, so the page index passed to the lambda runs from 0 to size minus 1,
    // and an empty list yields no pages. The 70dp horizontal content padding makes each page
    // narrower than the pager, so neighbouring cards can show at its edges. The same size is also
    // passed to every item for its "N of M" label.
    TmoHorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(top = tmoSpaceB2),
        count = lineItemStateList.size,
        contentPadding = PaddingValues(horizontal = 70.dp),
        pagerState = pagerState
    ) { page: Int ->
        LinePagerItem(
            lineItemStateList[page],
            content  = content,
            count = lineItemStateList.size
        )
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = false)
@ExperimentalPagerApi
fun HubLinePagerPreview() {
    GiffenTmoTheme {
    }
}
/**
 * Draws one card in one of three layouts. With onAddLineEnabled set, it shows an "add more lines"
 * prompt with no bottom bar. Otherwise, a non-null portInIntent gives the line detail view with an
 * edit bar. A null portInIntent gives the add-line-details prompt with an add button bar. Callers
 * pass count so the accessibility label can state the position within the whole list.
 */
@Composable
fun LinePagerItem(
    lineItemState: LineItemState,
    modifier: Modifier = Modifier,
    content: HubAEMContent?,
    count : Int
) {
    // The primary-colour 3dp outline is drawn only when portInIntent is null and onAddLineEnabled
    // is false, which is the add-line-details layout. The border uses the same 8dp corner shape as
    // the clip so the outline follows the rounded edge. One clickable covers the whole card,
    // including the bottom bar, which has no handler of its own. It calls onAddLineAction when
    // onAddLineEnabled is true and onEditAction in every other case. Semantics merge descendants,
    // so the card's texts are exposed together as one node.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 300.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface)
            .then(
                if (lineItemState.portInIntent == null && !lineItemState.onAddLineEnabled)
                    Modifier.border(
                        BorderStroke(
                            3.dp,
                            MaterialTheme.colorScheme.primary
                        ), RoundedCornerShape(8.dp)
                    )
                else Modifier
            )
            .clickable(
                role = Role.Button,
                onClick = if (lineItemState.onAddLineEnabled)
                    lineItemState.onAddLineAction
                else
                    lineItemState.onEditAction
            )
            .semantics(
                mergeDescendants = true,
                properties = LinePagerViewLinePagerItemClosure
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This branch ignores portInIntent entirely, so a state with onAddLineEnabled set shows
        // this prompt even if it carries line data. It also omits the bottom button bar.
        if (lineItemState.onAddLineEnabled) { // Show add Line detail
            // Add Line Page Detail
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_hub_line_add_new_100dp),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.height(tmoSpaceB4))

                // An empty string here still produces a Text with no visible characters, so the
                // layout keeps the icon and spacer either way.
                val title = content?.addMoreLinesTitle ?: ""
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall
                )
            }
        } else {
            // Show Line Detail view
            Box(
               modifier = Modifier
                   .fillMaxWidth()
                   .defaultMinSize(minHeight = 300.dp)
                   .padding(tmoSpaceB4)
                   .padding(bottom = 36.dp) , // Keep place-holder for edit label
                contentAlignment = Alignment.TopStart
            ) {
                // The detail column and the port-in text share this inner box. Its extra 36dp
                // bottom padding keeps them clear of the button bar that the outer box aligns to
                // its bottom edge.
                if (lineItemState.portInIntent != null) { // Line Detail View
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .fillMaxWidth()
                            .padding(bottom = tmoSpaceB8)
                    ) {
                        // Line Number and You
                        val style = MaterialTheme.typography.headlineSmall
                        val title = content?.lineCardMainLineTitleWithoutYou ?: ""
                        Text(
                            text = buildAnnotatedString {
                                // aemReplaceFirst receives the number as a string, for example "3"
                                // for lineIndex 2, and the result starts the annotated string
                                // before any suffix is appended.
                                append(title.aemReplaceFirst((lineItemState.lineIndex + 1).toString()))

                                // Only the primary line gets the suffix. The span copies the
                                // headline's size, weight and letter spacing and changes only the
                                // colour to gray, so the suffix matches the title's typography.
                                if (lineItemState.isPrimaryLine) { // Primary Line
                                    withStyle(
                                        style = SpanStyle(
                                            color = color_text_gray_main,
                                            fontSize = style.fontSize,
                                            fontWeight = style.fontWeight,
                                            letterSpacing = style.letterSpacing
                                        )
                                    ) {
                                        // The leading space separates the suffix from the numbered
                                        // title. When content or lineCardYou is null, the literal
                                        // "(You)" is used instead of an empty string.
                                        append(" ${content?.lineCardYou ?: "(You)"}")
                                    }
                                }
                            },
                            style = MaterialTheme.typography.headlineSmall
                        )

                        // Owner details
                        lineItemState.contactDetails?.firstName?.let { contactFirstName ->
                            Spacer(modifier = Modifier.height(tmoSpaceB4))
                            // This row appears only when contactDetails and its firstName are both
                            // non-null. The name is limited to one line so a long name cannot push
                            // the rows below further down.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_hub_personal_info_24dp),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end  = tmoSpaceB2),
                                    tint = Color.Unspecified
                                )

                                Column(
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = contactFirstName,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.bodyMedium
                                    )

                                    // The email line is optional within the owner row, so a
                                    // contact with a first name but no email shows only the name.
                                    lineItemState.contactDetails?.emailId?.let { email ->
                                        Text(
                                            text = email,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                                }
                            }
                        }

                        // Phone Number
                        lineItemState.portInDetails?.portInNumber?.let { portInNumber ->
                            Spacer(modifier = Modifier.height(tmoSpaceB4))
                            // The phone row appears only when portInDetails carries a non-null
                            // portInNumber. Without one, the card goes straight from the owner row
                            // to the SIM row.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_hub_line_phone_24dp),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end  = tmoSpaceB2),
                                    tint = Color.Unspecified
                                )

                                // The raw number is passed through formatPhoneNumber before
                                // display, so the stored value keeps its unformatted form.
                                Text(
                                    text = formatPhoneNumber(portInNumber),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        }

                        // Image and sim message
                        Spacer(modifier = Modifier.height(tmoSpaceB4))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The icon choice compares simType with "eSIM" without regard to case,
                            // so "esim" or "ESIM" also get the SIM card icon. Any other value gets
                            // the envelope icon.
                            Icon(
                                painter = painterResource(
                                    if ("eSIM".equals(
                                            lineItemState.simType, ignoreCase = true
                                        )
                                    )
                                        R.drawable.ic_hub_line_sim_card_24dp
                                    else
                                        R.drawable.ic_hub_line_ship_envelope_24dp
                                ),
                                contentDescription = null,
                                modifier = Modifier.padding(end  = tmoSpaceB2),
                                tint = Color.Unspecified
                            )

                            // The message is picked from four content fields using two inputs. The
                            // SIM type uses the same case-insensitive test as the icon, so icon
                            // and text always agree. The second input is whether this is the
                            // primary line. For example, a non-primary line with simType "ESIM"
                            // gets lineCardESimMessage.
                            val message = if (lineItemState.simType.equals("eSIM", ignoreCase = true)) {
                                // eSim
                                if (lineItemState.isPrimaryLine ) {  // Primary Line
                                    content?.primaryLineCardESimMessage ?: ""
                                } else {
                                    content?.lineCardESimMessage ?: ""
                                }
                            } else {
                                // pSIM
                                if (lineItemState.isPrimaryLine ) {  // Primary Line
                                    content?.primaryLineCardPSimMessage ?: ""
                                } else {
                                    content?.lineCardPSimMessage ?: ""
                                }
                            }
                            Text(
                                text = message,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                        // This closing spacer sits inside a column that already pads its bottom by
                        // tmoSpaceB8. Together they set the gap above the port-in text that is
                        // pinned to the bottom.
                        Spacer(modifier = Modifier.height(tmoSpaceB6))
                    }

                    // port in Message
                    val text = if (lineItemState.portInIntent == PortInIntent.NO_PORT_IN) {
                            content?.portInFalseText ?: ""
                        } else {
                            content?.portInTrueText ?: ""
                    }
                    // NO_PORT_IN selects portInFalseText, and every other non-null intent selects
                    // portInTrueText. The text is aligned to the bottom-left of the inner box
                    // rather than placed in the column, so it stays at the bottom however many
                    // optional rows are shown.
                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.BottomStart),
                        color = hub_line_gray_color,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else { // Add line page detail
                    // Add Line Page Detail
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                    ) {
                        // Magenta Background Image
                        Box(
                            modifier = Modifier
                                .size(100.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The icon is centred inside a 100dp primary-coloured circle. The clip
                            // to CircleShape happens before the background, so the colour fills
                            // only the circle.
                            Icon(
                                painter = painterResource(R.drawable.ic_hub_add_line_magenta_100dp),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center),
                                tint = Color.Unspecified
                            )
                        }
                        Spacer(modifier = Modifier.height(tmoSpaceB4))

                        // The title and subtitle use separate content fields, and each becomes
                        // empty independently when missing. The subtitle is centre-aligned so
                        // wrapped lines stay centred under the icon.
                        val title = content?.addLineDetailsTitle ?: ""
                        Text(
                            text = title,
                            style = MaterialTheme.typography.headlineSmall
                        )
                        Spacer(modifier = Modifier.height(tmoSpaceB2))

                        val subtitle = content?.addLineDetailsSubtitle ?: ""
                        Text(
                            text = subtitle,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // Button
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                // The bar's label uses the same null test on portInIntent as the layout above.
                // Cards without an intent show the add button title, and cards with any intent
                // show the edit text. The click action itself does not follow this test; it is
                // chosen from onAddLineEnabled on the outer box.
                val title: String = if (lineItemState.portInIntent == null) {
                     content?.addLineDetailsButtonTitle ?: ""
                } else {
                    content?.editText ?: ""
                }
                // The bar text is always white on the primary colour regardless of theme text
                // colours, with small vertical padding giving the bar its height.
                Text(
                    text = title,
                    modifier = Modifier.padding(top = tmoSpaceB2, bottom = tmoSpaceB2),
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }


        // The label is added last in the outer box in every layout, including the add-more-lines
        // prompt. For lineIndex 1 and count 4, the label reads " 2 of 4", including the leading
        // space.
        AccessibilityLabel(
            modifier =  Modifier.align(alignment = Alignment.BottomCenter),
            label = " ${lineItemState.lineIndex + 1} of $count"
        )
    }
}
