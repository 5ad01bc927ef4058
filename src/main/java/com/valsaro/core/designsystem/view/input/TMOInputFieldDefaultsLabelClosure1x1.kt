/*
 * Applies the supplied content description to a label's semantics.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class TMOInputFieldDefaultsLabelClosure1x1(private val contentDescription: String?) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // When contentDescription is null nothing is set, leaving the node's other semantics as
        // they are.
        contentDescription?.let { semantics.contentDescription = it }
    }
}
