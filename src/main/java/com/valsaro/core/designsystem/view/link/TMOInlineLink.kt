/*
 * Marks spans of an AnnotatedString as URL links with a themed underline style, and renders such
 * text so that links open on tap and on keyboard activation. TMOInlineLinkText lays the text out
 * through ClickableText and stores the resulting TextLayoutResult in state. On the next
 * composition it passes that layout to LinkFocusHighlights, which places one focusable, invisible
 * Spacer per URL annotation in the same Box and draws the link's glyph outline while that Spacer
 * is focused. Tap, Enter and space all read the URL from the annotation and hand it to onLinkClick
 * when one is given, otherwise to the platform UriHandler.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalTextApi::class)

package com.valsaro.core.designsystem.view.link

import android.view.KeyEvent as AndroidKeyEvent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.extensions.spacebarClickInteraction
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlinx.coroutines.launch

fun AnnotatedString.Builder.appendTMOInlineLink(
    label: String,
    url: String,
    style: SpanStyle,
) {
    // The URL annotation is pushed before the style and closed by pop after withStyle has popped
    // its own style, so both cover exactly the label's characters. In the preview, "For full
    // information visit: " is 28 characters long, so the "help.example" annotation spans offsets
    // 28 to 40.
    pushUrlAnnotation(UrlAnnotation(url))
    withStyle(style) {
        append(label)
    }
    pop()
}

/**
 * This overload is composable only because the default style reads theme colors; code outside
 * composition must use the overload that takes an explicit SpanStyle.
 */
@Composable
fun AnnotatedString.Builder.appendTMOInlineLink(
    label: String,
    url: String,
) {
    appendTMOInlineLink(
        label = label,
        url = url,
        style = tmoInlineLinkStyle(),
    )
}

/**
 * Sets only the color and the underline, so font, size and weight come from the surrounding text
 * style.
 */
@Composable
fun tmoInlineLinkStyle(): SpanStyle =
    SpanStyle(
        color = TMOTheme.colors.text.inlineDefault,
        textDecoration = TextDecoration.Underline,
    )

/**
 * Text composable that supports clickable inline links with accessibility focus highlights.
 *
 * - Draws a focus highlight over each link segment
 */
@Composable
fun TMOInlineLinkText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    /**
     * Optional callback invoked with the full URL string when a link is clicked.
     * If null, the composable will open the URL via `LocalUriHandler`.
     */
    onLinkClick: ((String) -> Unit)? = null,
) {
    // Maintain text layout state to support accessibility focus overlays.
    val finalStyle =
        style.merge(
            TextStyle(
                color = style.color.takeOrElse { LocalContentColor.current },
            ),
        )

    // Null until ClickableText reports its first layout; writing the result here triggers a
    // recomposition that lets the highlights be built from real glyph positions.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    val uriHandler = LocalUriHandler.current
    // Attached to the Box rather than to each link, so any focused link scrolls the whole text
    // block into view.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Box stacks its children in order, so the highlight Spacers are drawn first and the text is
    // painted over them; propagateMinConstraints hands the Box's minimum size to every child.
    Box(
        modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
        propagateMinConstraints = true,
    ) {
        // The stored layout is used only if it was made for the current text and that text is
        // non-empty. After the text changes, the highlights disappear until the next layout
        // arrives, so link ranges are never looked up in glyph paths from older text.
        layoutResult?.takeIf { it.layoutInput.text == text && it.layoutInput.text.isNotEmpty() }?.let { result ->
            val linkUriHandler =
                onLinkClick?.let { callback ->
                    object : UriHandler {
                        // Wraps onLinkClick as a UriHandler so that keyboard activation inside
                        // LinkFocusHighlights, which only reads LocalUriHandler, reaches the same
                        // callback as a tap.
                        override fun openUri(uri: String) = callback(uri)
                    }
                } ?: uriHandler
            CompositionLocalProvider(LocalUriHandler provides linkUriHandler) {
                LinkFocusHighlights(
                    text = text,
                    layoutResult = result,
                    bringIntoViewRequester = bringIntoViewRequester,
                )
            }
        }

        // The caller's modifier is already on the Box, so a bare Modifier avoids applying it
        // twice. On click, a zero-width query at the tapped offset finds the annotation covering
        // that character. A tap outside any link returns without action, and if ranges overlap the
        // first match wins.
        ClickableText(
            text = text,
            modifier = Modifier,
            style = finalStyle,
            softWrap = softWrap,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = { layoutResult = it },
            onClick = { offset ->
                val annotation =
                    text
                        .getUrlAnnotations(offset, offset)
                        .firstOrNull()
                        ?: return@ClickableText

                val url = annotation.item.url
                if (onLinkClick != null) {
                    onLinkClick(url)
                } else {
                    uriHandler.openUri(url)
                }
            },
        )
    }
}

@Composable
private fun LinkFocusHighlights(
    text: AnnotatedString,
    layoutResult: TextLayoutResult?,
    bringIntoViewRequester: BringIntoViewRequester,
) {
    // Collects every URL annotation across the whole text, including ones not added through
    // appendTMOInlineLink.
    val urlAnnotations = text.getUrlAnnotations(0, text.length)
    // Focus highlight color matches the native focus background.
    val focusHighlightColor =
        if (TMOTheme.backgroundColorInverted) {
            // The inverse focus color is chosen when the theme marks the background as inverted,
            // so the highlight stays visible on either background.
            TMOTheme.colors.nativeFocusBackgroundInverse
        } else {
            TMOTheme.colors.nativeFocusBackground
        }
    // The scope survives recomposition and is cancelled when the highlights leave composition,
    // which also ends any pending scroll.
    val scope = rememberCoroutineScope()

    if (layoutResult != null) {
        urlAnnotations.forEach { annotation ->
            val path = layoutResult.getPathForRange(annotation.start, annotation.end)
            // Focus state is remembered by the annotation's position in the loop; if links are
            // added or removed before it, the state follows the index, not the link.
            var isFocused by remember { mutableStateOf(false) }
            // Reads the handler provided by TMOInlineLinkText, so this is the onLinkClick wrapper
            // whenever a callback was passed.
            val uriHandler = LocalUriHandler.current
            Spacer(
                modifier =
                    Modifier
                        .onFocusChanged {
                            isFocused = it.isFocused

                            // Bring the link into view whenever it gains focus
                            if (isFocused) {
                                // bringIntoView suspends, so it runs in the remembered scope
                                // instead of inside the focus callback.
                                scope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        }
                        .focusable()
                        .onKeyEvent { event ->
                            val nativeEvent = event.nativeKeyEvent
                            // Only the key-down of Enter counts, and returning true consumes it so
                            // parent handlers do not also act on it. Every other key, including
                            // the Enter key-up, returns false and stays available for focus
                            // navigation. Space is handled separately by spacebarClickInteraction,
                            // which opens the same URL.
                            if (nativeEvent.keyCode == AndroidKeyEvent.KEYCODE_ENTER && event.type == KeyEventType.KeyDown) {
                                // Keyboard activation goes through LocalUriHandler, which calls
                                // onLinkClick when supplied, like a pointer click.
                                uriHandler.openUri(annotation.item.url)
                                true
                            } else {
                                false
                            }
                        }
                        .drawWithContent {
                            // Only the link's outline is drawn and the Spacer's own content is
                            // skipped, so an unfocused link leaves no visible mark.
                            if (isFocused) {
                                drawPath(
                                    path = path,
                                    brush = SolidColor(focusHighlightColor),
                                )
                            }
                        }.spacebarClickInteraction(
                            enabled = true,
                            onClick = {
                                uriHandler.openUri(annotation.item.url)
                            },
                        ),
            )
        }
    }
}

@Preview(group = "Links", name = "Inline Link")
@Composable
fun InlineLinkPreview(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // Plain Text is used here, so this preview shows the link styling on a single ellipsized line.
    PreviewTheme(style = style) {
        Text(
            text =
                buildAnnotatedString {
                    append("For full information visit: ")
                    appendTMOInlineLink(label = "help.example", url = "https://help.example/")
                    append(".")
                },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Preview(group = "Links", name = "Inline Link: Custom Surrounding Text")
@Composable
fun InlineLinkCustomSurroundingTextPreview(
    @PreviewParameter(PreviewStyle::class) style: PreviewStyle,
) {
    // The body style sets a high-emphasis color, and the link spans override only color and
    // decoration on top of it.
    PreviewTheme(style = style) {
        val textStyle =
            TMOTheme.types.bodyMdNormal.copy(color = TMOTheme.colors.text.emphasisHigh)

        Text(
            text =
                buildAnnotatedString {
                    append("     Alex needs to sync his device with the network.")
                    appendLine()
                    appendLine()
                    append("     Did you know?")
                    appendLine()
                    append("     To reduce the risk of lost data, please change your ExampleCo password if you haven't done so recently.")
                    appendLine()
                    // The leading spaces belong to the label, so the underline and the focus
                    // highlight also cover the indentation before the ">".
                    appendTMOInlineLink(
                        label = "     > Reset my account password",
                        url = "https://www.help.example/",
                    )
                    appendLine()
                    appendTMOInlineLink(
                        label = "     > Learn More",
                        url = "https://www.help.example/",
                    )
                },
            overflow = TextOverflow.Ellipsis,
            style = textStyle,
            maxLines = 16,
        )
    }
}

@Composable
private fun MultiLinkTextPreview(style: PreviewStyle) {
    PreviewTheme(style = style) {
        // Nine inline links, each followed by a 16.dp spacer.
        (1..9).forEach { index ->
            Column(
                modifier =
                    Modifier.Companion
                        .heightIn(max = Dp.Companion.Infinity),
                horizontalAlignment = Alignment.Companion.CenterHorizontally,
            ) {
                Text(
                    text =
                        buildAnnotatedString {
                            // The index is always a single digit, so in every row the prefix is 28
                            // characters long and the link starts at offset 28.
                            append("This is inline link $index of 9: ")
                            appendTMOInlineLink(
                                label = "help.example",
                                url = "https://help.example/",
                            )
                            append(".")
                        },
                )

                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(16.dp),
                )
            }
        }
    }
}
