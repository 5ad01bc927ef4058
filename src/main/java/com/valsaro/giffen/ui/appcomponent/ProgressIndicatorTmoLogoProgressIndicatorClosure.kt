/*
 * A semantics block that gives its node the fixed accessibility label "loading", the same label
 * the placeholder skeleton uses.
 */
package com.valsaro.giffen.ui.appcomponent

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ProgressIndicatorTmoLogoProgressIndicatorClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = "loading"
    }
}
