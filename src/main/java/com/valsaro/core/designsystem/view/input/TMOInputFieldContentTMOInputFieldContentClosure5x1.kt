/*
 * Sets semantics on the node it is applied to, marking it as a live region.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

internal object TMOInputFieldContentTMOInputFieldContentClosure5x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Polite mode lets accessibility services announce changes without interrupting speech
        // already in progress.
        semantics.liveRegion = LiveRegionMode.Polite
    }
}
