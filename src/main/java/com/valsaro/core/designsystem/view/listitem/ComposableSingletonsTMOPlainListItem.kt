/*
 * Holds preview content for TMOPlainListItem as composable lambdas on a singleton object. lambda_1
 * wraps a closure class through composableLambdaInstance and is cast to a three-argument function
 * that takes a ColumnScope, a Composer and an Int. lambda_2 builds annotated strings with
 * appendTMOInlineLink, then stacks four TMOPlainListItem calls in a Column. Across those calls it
 * varies the title length, the body list size and the payment icon.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.buildAnnotatedString

import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.view.link.appendTMOInlineLink

/**
 * Preview content for [TMOPlainListItem], shown inside the preview theme.
 */
internal object ComposableSingletonsTMOPlainListItem {
    /**
     * The cast is unchecked because composableLambdaInstance returns a generic lambda type, and
     * the numeric key identifies this lambda to the Composer.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: (ColumnScope, Composer, Int) -> Unit = composableLambdaInstance(
        -523893963,
        false,
        ComposableSingletonsTMOPlainListItemKtClosure
    ) as (ColumnScope, Composer, Int) -> Unit

    internal val lambda_2: @Composable ColumnScope.() -> Unit = {
        Column {
            // The body string is a link on its own, with no surrounding text.
            val bodyString = buildAnnotatedString {
                appendTMOInlineLink("Learn More", "https://www.example.com/singleLink")
            }

            // Link embedded between plain text.
            val multiLinkString = buildAnnotatedString {
                append("If you want to get free stuff from Acme, click this link to ")
                appendTMOInlineLink("Learn More", "https://www.example.com/multiLink")
                append(" and you will be redirected to the Acme website.")
            }

            val secondaryString = buildAnnotatedString {
                appendTMOInlineLink("Second Link", "https:/google.com")
            }

            // This item has three body entries, mixing plain constants with the link-only string.
            TMOPlainListItem(
                "Acme Tuesdays",
                Modifier,
                listOf(BODY_TEXT_EXAMPLE_ONE, bodyString, BODY_TEXT_EXAMPLE_TWO),
                TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.GOOGLE_PAY)
            )

            // An empty body list renders the item with only its title and icon.
            TMOPlainListItem(
                "Acme Wednesdays",
                Modifier,
                emptyList(),
                TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.MASTERCARD)
            )

            // This item has a single plain body entry.
            TMOPlainListItem(
                "Acme Thursdays",
                Modifier,
                listOf(BODY_TEXT_EXAMPLE_ONE),
                TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.VISA)
            )

            // The title is long enough to span several lines, and the body mixes a link set inside
            // text with a link-only line.
            TMOPlainListItem(
                "Acme Thursdays. This is a new initiative that will bring everyone to Acme or so I've been told!",
                Modifier,
                listOf(BODY_TEXT_EXAMPLE_ONE, multiLinkString, secondaryString),
                TMOListItemDecoration.PaymentIcon(TMOPaymentIcon.DISCOVER)
            )
        }
    }

}
