package com.valsaro.feature.commerce.presentationmodule.plp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty block for clearAndSetSemantics, so the node and its children expose no semantics.
 */
internal object ProductListColorChipSectionColorChipClosure : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Because nothing is set, the cleared node is silent to accessibility services.
     */
    override operator fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        // Sets no properties.
    }
}
