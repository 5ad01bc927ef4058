/*
 * Singleton function object taking a SemanticsPropertyReceiver; invoking it leaves that receiver
 * unchanged.
 */
package com.valsaro.core.designsystem.view.toggle

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object TMOToggleTMOToggleClosure2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties
    }

}
