package com.valsaro.core.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Secondo blocco di semantiche vuoto per `clearAndSetSemantics`:
 * non imposta alcuna proprietà semantica.
 */
internal object MarkdownComposerGetMultiClickableTextRowClosure6 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Same empty block, kept as a separate instance for the second clearAndSetSemantics call.
     */
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) = Unit
}
