/*
 * Renders four TMOLinkListItem samples in a Column, each with a label, the same link label, a
 * click handler and a payment-icon decoration. The linked annotated strings are built once per
 * composition and reused in the body lists. The Context is read once from LocalContext and passed
 * to a distinct ComposableSingletonsTMOLinkListItemKtClosure2x1x constructor for each item's
 * onClick.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

// Sample content listing TMOLinkListItem variants with payment icons.
internal object TMOLinkListItemPreviews : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column {
            // Link-only annotated string, shown as its own body line in the first sample.
            val singleLink = buildAnnotatedString {
                appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
            }
            // Plain text around an inline link, used in the long-label sample to show a link
            // inside wrapped text.
            val multiLink = buildAnnotatedString {
                append("If you want to get free stuff from TMobile, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the TMobile website.")
            }
            // A CompositionLocal can only be read from composable code, so the context is captured
            // here and handed to each onClick object below.
            val context = LocalContext.current
            // Fullest variant, with three body lines (text, link-only, text) under an APPLE_PAY
            // icon.
            TMOLinkListItem(
                label = "TMobile Tuesdays",
                linkLabel = "Edit Phone Number",
                onClick = ComposableSingletonsTMOLinkListItemKtClosure2x1x1(context),
                body = listOf(
                    BODY_TEXT_EXAMPLE_ONE,
                    singleLink,
                    BODY_TEXT_EXAMPLE_TWO,
                ),
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.APPLE_PAY),
            )
            // No body, so only the label and link label sit beside the NYCE icon.
            TMOLinkListItem(
                label = "TMobile Wednesdays",
                linkLabel = "Edit Phone Number",
                onClick = ComposableSingletonsTMOLinkListItemKtClosure2x1x2(context),
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.NYCE),
            )
            // Single plain body line under the STAR icon.
            TMOLinkListItem(
                label = "TMobile Thursdays",
                linkLabel = "Edit Phone Number",
                onClick = ComposableSingletonsTMOLinkListItemKtClosure2x1x3(context),
                body = listOf(
                    BODY_TEXT_EXAMPLE_ONE,
                ),
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.STAR),
            )
            // The long label tests wrapping alongside a body that ends in the mid-sentence link.
            TMOLinkListItem(
                label = "TMobile Fridays. This is a new initiative that will bring everyone to TMobile or so I've been told!",
                linkLabel = "Edit Phone Number",
                onClick = ComposableSingletonsTMOLinkListItemKtClosure2x1x4(context),
                body = listOf(
                    BODY_TEXT_EXAMPLE_ONE,
                    multiLink,
                ),
                decoration = TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.PULSE),
            )
        }
    }
}
