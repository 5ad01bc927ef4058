package com.valsaro.core.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * Gestisce i click sui link in testo focusable
 * 
 * Caratteristiche:
 * - Gestisce annotazioni "URL" nella posizione del tap
 * - callback `handleClick(url)` quando trovata un'annotazione
 * - Usa TextLayoutResult per trovare l'offset del tap
 */
internal class MarkdownComposerFocusableMarkdownTextEffectiveModifierClosure2x1x1(
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val text: AnnotatedString,
    private val handleClick: (String) -> Unit,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        // Before the first layout the state is null and taps are ignored.
        layoutResult.value?.let { layoutResult ->
            val position = layoutResult.getOffsetForPosition(offset)
            // Start equals end, so only an annotation covering the tapped character matches; a tap
            // outside any link does nothing.
            text.getStringAnnotations(
                tag = "URL",
                start = position,
                end = position,
            ).firstOrNull()
                ?.let { annotation ->
                    handleClick(annotation.item)
                }
        }
    }
}
