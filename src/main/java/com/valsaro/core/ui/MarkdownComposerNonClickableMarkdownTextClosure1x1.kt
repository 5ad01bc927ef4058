package com.valsaro.core.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * Gestisce click su testo reso con annotazioni NON cliccabili.
 * 
 * Comportamento:
 * - Tag "URL": apre direttamente l'URI via UriHandler
 * - Tag "NATIVE": emette evento NATIVE a onLinkClicked
 */
internal class MarkdownComposerNonClickableMarkdownTextClosure1x1(
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val markdownText: AnnotatedString,
    private val uriHandler: UriHandler,
    private val onLinkClicked: ((String) -> Unit)?,
) : (Offset) -> Unit {
    /**
     * A null layout or a tap outside any annotation leaves both the handler and the callback
     * untouched.
     */
    override fun invoke(offset: Offset): Unit =
        layoutResult.value?.let {
            val position = it.getOffsetForPosition(offset)
            markdownText.getStringAnnotations(position, position).firstOrNull()?.let { annotation ->
                if (annotation.tag == "URL") {
                    // Unlike the clickable variant, onLinkClicked is not told about URL taps, only
                    // about NATIVE ones.
                    uriHandler.openUri(annotation.item)
                }
                if (annotation.tag == "NATIVE") {
                    onLinkClicked?.invoke("NATIVE")
                }
            }
        } ?: Unit
}
