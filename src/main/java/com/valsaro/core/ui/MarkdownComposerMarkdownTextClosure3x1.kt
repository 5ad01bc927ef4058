package com.valsaro.core.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * Gestisce il click su link markdown:
 * - Tag "URL": emette url a onLinkClicked e apre uri via UriHandler
 * - Tag "NATIVE": emette onLinkClicked("NATIVE")
 * 
 * Versione con più tipi di link supportati (URL e NATIVE).
 */
internal class MarkdownComposerMarkdownTextClosure3x1(
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val markdownText: AnnotatedString,
    private val onLinkClicked: ((String) -> Unit)?,
    private val uriHandler: UriHandler,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset): Unit =
        layoutResult.value?.let {
            val position = it.getOffsetForPosition(offset)
            // No tag filter here, so the first annotation at the tap decides; if a non-link tag
            // comes first, a link under it is not reached.
            markdownText.getStringAnnotations(position, position).firstOrNull()?.let { annotation ->
                if (annotation.tag == "URL") {
                    // The callback runs before the URI opens, so it sees the click even if openUri
                    // throws.
                    onLinkClicked?.invoke(annotation.item)
                    uriHandler.openUri(annotation.item)
                }
                if (annotation.tag == "NATIVE") {
                    // Passes the literal "NATIVE", not the annotation item, so callers cannot tell
                    // native links apart.
                    onLinkClicked?.invoke("NATIVE")
                }
            }
        } ?: Unit
}
