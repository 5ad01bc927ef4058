/*
 * Holds an ordered list of text elements and renders them either as a Compose AnnotatedString with
 * a span style per element or as a markdown-style plain string. Both renderers walk the elements
 * in list order and append each element's text, so the output order matches the list order. A link
 * keeps its URL in a string annotation in the styled form and in [text](url) syntax in the
 * markdown form. Elements of any kind other than plain, link or bold add nothing to either output.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class Paragraph(
    val textElements: ImmutableList<TextElement>,
) {
    /**
     * Lets callers pass elements directly, as in Paragraph(a, b), and copies them into an
     * immutable list in the same order.
     */
    constructor(vararg textElements: TextElement) : this(textElements.toList().toImmutableList())

    @Composable
    fun toAnnotatedString(): AnnotatedString {
        return buildAnnotatedString {
            textElements.forEach {
                when (it) {
                    is TextElement.Plain -> {
                        withStyle(style = SpanStyle(color = TMOTheme.colors.text_primary)) {
                            append(it.text)
                        }
                    }
                    is TextElement.Link -> {
                        // The URL is attached to the link text as an untagged string annotation
                        pushStringAnnotation("", it.url)
                        withStyle(
                            style = SpanStyle(
                                color = TMOTheme.colors.brand.primary300,
                                fontWeight = FontWeight.Bold,
                                textDecoration = TextDecoration.Underline,
                            ),
                        ) {
                            append(it.text)
                        }
                        // Closes the annotation pushed above, so it covers only this link's text
                        // and not the elements appended after it.
                        pop()
                    }
                    is TextElement.Bold -> {
                        withStyle(
                            style = SpanStyle(
                                color = TMOTheme.colors.text_primary,
                                fontWeight = FontWeight.Bold,
                            ),
                        ) {
                            append(it.text)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    @Composable
    fun toMarkDownString(): String {
        return buildString {
            textElements.forEach {
                when (it) {
                    is TextElement.Plain -> {
                        append(it.text)
                    }
                    is TextElement.Link -> {
                        // For example, text "terms" with url "u" is written as [terms](u).
                        append("[${it.text}](${it.url})")
                    }
                    is TextElement.Bold -> {
                        append(it.text)
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        fun fromPlainString(vararg strings: String): Paragraph {
            // Each string becomes one plain element, so fromPlainString("a", "b") yields two
            // unstyled elements. Passing no strings gives an empty paragraph that renders as empty
            // text.
            return strings.map { TextElement.Plain(it) }.toImmutableList().let(::Paragraph)
        }
    }
}
