/*
 * Supplies a Compose semantics block that marks the node it is applied to as an assertive live
 * region.
 */
package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion

internal object ProductDetailsScreenCartErrorMessageClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Assertive mode interrupts ongoing speech so changes to this node's content are announced
        // at once.
        semantics.liveRegion = LiveRegionMode.Assertive
    }
}
