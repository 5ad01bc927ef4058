/*
 * Defines a plain list item composable that passes every argument unchanged to TMOListItemContent,
 * followed by four Compose previews that exercise it. Each preview wraps a Column in PreviewTheme,
 * which is driven by a PreviewStyle parameter, and stacks several items in it. Across the items
 * the previews vary the number of body paragraphs, the label length, the kind of decoration and
 * whether a divider is shown. Body text comes from BODY_TEXT_EXAMPLE_ONE and
 * BODY_TEXT_EXAMPLE_TWO, or from annotated strings built in place with appendTMOInlineLink, so
 * that the body contains links.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.preview.IPHONE_12_RESOURCE
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.TMOBILE_TUESDAYS_RESOURCE
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Plain list item
 * Displays a list item with a label, optional body paragraphs and an optional decoration.
 *
 * @param label the title text of the list item
 * @param modifier  use to style the List Item
 * @param body a list of optional annotated body strings. Each entry in the list will be displayed as a separate paragraph
 * @param decoration Optional decoration to display with the list item.
 * @param onBodyLinkClick Internal links within the text `body` will trigger this listener when clicked.
 * @param hasDivider whether the list item shows a divider
 */
@Composable
fun TMOPlainListItem(
    label: String,
    modifier: Modifier = Modifier,
    body: List<AnnotatedString> = emptyList(),
    decoration: TMOListItemDecoration? = null,
    onBodyLinkClick: ((String) -> Unit)? = null,
    hasDivider: Boolean = true,
) = TMOListItemContent(
    label = label,
    modifier = modifier,
    body = body,
    decoration = decoration,
    onBodyLinkClick = onBodyLinkClick,
    hasDivider = hasDivider,
)

/**
 * Previews.
 */

@Preview(
    name = "Plain List Item: Scenario 1 with Regular Icon",
    group = "List Item: Plain",
    heightDp = 2000,
)
/**
 * Shows the undecorated case: no decoration is passed and hasDivider keeps its default of true, so
 * only the label and body differ between items.
 */
@Composable
fun TMOPlainListItemPreviewScenario1(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    // Top arrangement and Start alignment stack the items from the top along the leading edge, and
    // heightDp = 2000 on the preview leaves room for all of them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TMOPlainListItem(
            label = "Examplecorp Tuesdays",
            body = listOf(BODY_TEXT_EXAMPLE_ONE, BODY_TEXT_EXAMPLE_TWO),
        )
        // Passes no body, so the emptyList() default applies and the item has only a label.
        TMOPlainListItem(
            label = "Examplecorp Wednesdays",

        )
        // The long label is paired with a one-paragraph body, so the long title is shown above
        // body text.
        TMOPlainListItem(
            label = "Examplecorp Thursdays. This is a new initiative that will bring everyone to Examplecorp or so I've been told!",
            body = listOf(BODY_TEXT_EXAMPLE_ONE),
        )
        TMOPlainListItem(
            label = "Examplecorp Fridays",
            body = listOf(BODY_TEXT_EXAMPLE_ONE),
        )
    }
}

@Preview(
    name = "Plain List Item: Scenario 2 with App Icon",
    group = "List Item: Plain",
    heightDp = 2000,
)
@Composable
fun TMOPlainListItemPreviewScenario2(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // painterResource is a composable call, so it can run here before PreviewTheme; the single
    // Painter it returns is shared by the decorations of all four items below.
    val tMobileTuesdayAppIcon = painterResource(TMOBILE_TUESDAYS_RESOURCE)
    PreviewTheme(style = style) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // singleLink is a body entry made of nothing but an inline link, while multiLink
            // places the same kind of link mid-sentence between plain text. No onBodyLinkClick is
            // passed in these previews, so the listener stays at its null default.
            val singleLink = buildAnnotatedString { appendTMOInlineLink(label = "Learn More", url = "https://www.example.com/singleLink") }
            val multiLink = buildAnnotatedString {
                append("If you want to get free stuff from Examplecorp, click this link to ")
                appendTMOInlineLink(label = "Learn More", url = "https://www.example.com/multiLink")
                append(" and you will be redirected to the Examplecorp website.")
            }
            // Puts the link-only paragraph between two plain paragraphs, so each entry of the list
            // appears in that order.
            TMOPlainListItem(
                label = "Examplecorp Tuesdays",
                body = listOf(BODY_TEXT_EXAMPLE_ONE, singleLink, BODY_TEXT_EXAMPLE_TWO),
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
            // Decoration with no body, to show the icon next to a label-only item.
            TMOPlainListItem(
                label = "Examplecorp Wednesdays",
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
            TMOPlainListItem(
                label = "Examplecorp Thursdays. This is a new initiative that will bring everyone to Examplecorp or so I've been told!",
                body = listOf(BODY_TEXT_EXAMPLE_ONE, multiLink),
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
            TMOPlainListItem(
                label = "Examplecorp Fridays",
                body = listOf(BODY_TEXT_EXAMPLE_ONE),
                decoration = TMOListItemDecoration.App(tMobileTuesdayAppIcon),
            )
        }
    }
}

@Preview(
    name = "Plain List Item: Scenario 3 with Image",
    group = "List Item: Plain",
    heightDp = 2000,
)
@Composable
fun TMOPlainListItemPreviewScenario3(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // Mirrors scenario 2 item for item, except that every decoration is
    // TMOListItemDecoration.Image instead of App, so the two previews can be compared directly.
    val iphone12Resource = painterResource(IPHONE_12_RESOURCE)
    PreviewTheme(style = style) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The link strings are rebuilt here because the ones in scenario 2 are local to that
            // function.
            val singleLink = buildAnnotatedString { appendTMOInlineLink(label = "Learn More", url = "https://www.example.com/singleLink") }
            val multiLink = buildAnnotatedString {
                append("If you want to get free stuff from Examplecorp, click this link to ")
                appendTMOInlineLink(label = "Learn More", url = "https://www.example.com/multiLink")
                append(" and you will be redirected to the Examplecorp website.")
            }
            // Same body order as in scenario 2: plain text, then the link-only paragraph, then
            // plain text.
            TMOPlainListItem(
                label = "Examplecorp Tuesdays",
                body = listOf(BODY_TEXT_EXAMPLE_ONE, singleLink, BODY_TEXT_EXAMPLE_TWO),
                decoration = TMOListItemDecoration.Image(iphone12Resource),
            )
            TMOPlainListItem(
                label = "Examplecorp Wednesdays",
                decoration = TMOListItemDecoration.Image(iphone12Resource),
            )
            TMOPlainListItem(
                label = "Examplecorp Thursdays. This is a new initiative that will bring everyone to Examplecorp or so I've been told!",
                body = listOf(BODY_TEXT_EXAMPLE_ONE, multiLink),
                decoration = TMOListItemDecoration.Image(iphone12Resource),
            )
            TMOPlainListItem(
                label = "Examplecorp Fridays",
                body = listOf(BODY_TEXT_EXAMPLE_ONE),
                decoration = TMOListItemDecoration.Image(iphone12Resource),
            )
        }
    }
}

@Preview(
    name = "Plain List Item: Scenario 4 with Payment Icon",
    group = "List Item: Plain",
    heightDp = 2000,
)
/**
 * PaymentIcon decorations take TMOPaymentIcon values instead of a Painter, so this preview needs
 * no painterResource call before PreviewTheme.
 */
@Composable
fun TMOPlainListItemPreviewScenario4(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) = PreviewTheme(style = style) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Built inside the Column lambda like the other previews; both strings are used by the
        // items below.
        val singleLink = buildAnnotatedString { appendTMOInlineLink(label = "Learn More", url = "https://www.example.com/singleLink") }
        val multiLink = buildAnnotatedString {
            append("If you want to get free stuff from Examplecorp, click this link to ")
            appendTMOInlineLink(label = "Learn More", url = "https://www.example.com/multiLink")
            append(" and you will be redirected to the Examplecorp website.")
        }
         // Every item in this preview sets hasDivider = false, overriding the default of true, so
         // the items are shown without dividers.
         TMOPlainListItem(
            label = "Examplecorp Mondays",
            decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.VISA),
            hasDivider = false
        )
        // Uses the same three-paragraph body as scenario 2, now beside a payment icon.
        TMOPlainListItem(
             label = "Examplecorp Tuesdays",
             body = listOf(BODY_TEXT_EXAMPLE_ONE, singleLink, BODY_TEXT_EXAMPLE_TWO),
             decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.VISA),
             hasDivider = false
        )
        // Switches to MASTERCARD; together with the VISA and AMEX items, this preview shows three
        // TMOPaymentIcon values.
        TMOPlainListItem(
            label = "Examplecorp Wednesdays",
            decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.MASTERCARD),
            hasDivider = false
        )
        // Long label with the mid-sentence link body and a VISA icon, so a long title and inline
        // link text appear beside a payment decoration.
        TMOPlainListItem(
            label = "Examplecorp Thursdays. This is a new initiative that will bring everyone to Examplecorp or so I've been told!",
            body = listOf(BODY_TEXT_EXAMPLE_ONE, multiLink),
            decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.VISA),
            hasDivider = false
        )
        // The last item uses AMEX with a one-paragraph body, and like the others it has no
        // divider.
        TMOPlainListItem(
            label = "Examplecorp Fridays",
            body = listOf(BODY_TEXT_EXAMPLE_ONE),
            decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.AMEX),
            hasDivider = false
        )
    }
}
