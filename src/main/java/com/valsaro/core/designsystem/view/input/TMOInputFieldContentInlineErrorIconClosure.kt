package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Passed to clearAndSetSemantics, this leaves the inline error icon with no semantics at all.
 */
internal object TMOInputFieldContentInlineErrorIconClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Intentionally empty: clearAndSetSemantics drops all semantics of the inline error icon.
    }
}
