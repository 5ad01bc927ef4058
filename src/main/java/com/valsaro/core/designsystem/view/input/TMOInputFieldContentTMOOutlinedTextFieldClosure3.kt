/*
 * An empty semantics block: applying it adds no properties to the node.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMOInputFieldContentTMOOutlinedTextFieldClosure3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
