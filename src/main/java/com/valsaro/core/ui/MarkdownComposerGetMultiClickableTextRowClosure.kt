package com.valsaro.core.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Blocco di semantiche vuoto per `clearAndSetSemantics`:
 * non imposta alcuna proprietà semantica.
 */
internal object MarkdownComposerGetMultiClickableTextRowClosure : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Returning Unit leaves the node with no semantics once cleared, hiding it from accessibility
     * services.
     */
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) = Unit
}
