/*
 * Defines three composable content lambdas with a ColumnScope receiver, each rendering
 * TMOInlineLinkText from a string built with buildAnnotatedString. In each string, plain text is
 * added with append and link labels with appendTMOInlineLink, so the text reads in the order of
 * the calls. The lambdas differ in how many links they hold and in the style passed: none,
 * bodySmNormal tinted gray, or bodyMdNormal.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import com.valsaro.core.designsystem.theme.TMOTheme

object ComposableSingletons {
    /**
     * Has one link and no style argument, so TMOInlineLinkText uses its default style.
     */
    internal val lambda1: @Composable ColumnScope.() -> Unit = {
        TMOInlineLinkText(
            text = buildAnnotatedString {
                append("This is an example of how you may include an ")
                appendTMOInlineLink(label = "inline link", url = "https://www.example.com/singleLink")
                append(" in the Acme app using the Acme Digital Design System.")
            }
        )

    }
    /**
     * Has the same single link as lambda1, but passes a copy of bodySmNormal with its color
     * replaced by gray.
     */
    internal val lambda2: @Composable ColumnScope.() -> Unit = {
        TMOInlineLinkText(
            text = buildAnnotatedString {
                append("This is an example of how you may include an ")
                appendTMOInlineLink(
                    label = "inline link",
                    url = "https://www.example.com/singleLink",
                )
                append(" in the Acme app and pass in custom color and styling to the surrounding text.")
            },
            style = TMOTheme.types.bodySmNormal.copy(color = Color.Gray),
        )

    }
    /**
     * Has four links, each with its own URL, separated by plain text. It renders in bodyMdNormal.
     */
    internal val lambda3: @Composable ColumnScope.() -> Unit = {
        TMOInlineLinkText(
            text = buildAnnotatedString {
                append("This is an example of how you may include multiple ")
                appendTMOInlineLink(
                    label = "inline links",
                    url = "https://www.example.com/multiLink1",
                )
                append(" such as ")
                appendTMOInlineLink(
                    label = "Privacy Policy",
                    url = "https://www.example.com/multiLink2",
                )
                // Commas and "and" are added with plain append, so only the labels go through
                // appendTMOInlineLink.
                append(", ")
                appendTMOInlineLink(
                    label = "Terms and Conditions",
                    url = "https://www.example.com/multiLink3",
                )
                append(", and ")
                appendTMOInlineLink(
                    label = "Product Info",
                    url = "https://www.example.com/multiLink4",
                )
                append(" in the Acme app using the Acme Digital Design System.")
            },
            style = TMOTheme.types.bodyMdNormal
        )

    }

}
