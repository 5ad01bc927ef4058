package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Passed to clearAndSetSemantics, this removes every semantics property of the supporting text.
 */
internal object TMOInputFieldDefaultsSupportingTextClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Intentionally empty: clearAndSetSemantics drops all semantics of the supporting text.
    }
}
