package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import kotlin.jvm.internal.Lambda

/**
 * Marks the node as a heading and as a polite live region.
 */
internal object SortAndFilterBottomSheetRadioButtonCheckSortByPriceClosure5x1 : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    /**
     * Besides marking a heading, this node is set as a polite live region, so changes to its text
     * are announced.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
        // Polite waits for current speech to finish rather than interrupting it.
        semantics.liveRegion = LiveRegionMode.Polite
    }
}
