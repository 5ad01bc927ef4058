package com.valsaro.core.designsystem.view.toggle

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block for the toggle icon. No property is set, so the icon adds no semantics of
 * its own.
 */
internal object TMOToggleToggleIconClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets nothing, so the icon's semantics stay cleared
    }

}
