/*
 * Tap handler: it turns the tap Offset into a character position in the stored layout and opens
 * the item of the first annotation there, if its tag is "URL".
 */
package com.valsaro.core.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * Variante di gestione click che apre direttamente l'URL senza callback.
 */
internal class MarkdownComposerMarkdownTextClosure7x1(
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val markdownText: AnnotatedString,
    private val uriHandler: UriHandler,
) : (Offset) -> Unit {
    /**
     * Does nothing until a layout has been stored in layoutResult.
     */
    override fun invoke(offset: Offset): Unit =
        layoutResult.value?.let {
            val position = it.getOffsetForPosition(offset)
            // With start equal to end, only annotations covering that character match; if the
            // first one is not tagged URL, nothing opens.
            markdownText.getStringAnnotations(position, position).firstOrNull()?.let { annotation ->
                if (annotation.tag == "URL") {
                    uriHandler.openUri(annotation.item)
                }
            }
        } ?: Unit
}
