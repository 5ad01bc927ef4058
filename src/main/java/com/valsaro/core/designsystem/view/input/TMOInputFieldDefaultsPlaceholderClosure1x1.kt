/*
 * Sets the given text as the node's content description, so accessibility services read out that
 * text.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TMOInputFieldDefaultsPlaceholderClosure1x1(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = text
    }
}
