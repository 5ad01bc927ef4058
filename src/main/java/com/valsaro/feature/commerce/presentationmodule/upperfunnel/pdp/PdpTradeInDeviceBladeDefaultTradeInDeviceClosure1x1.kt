package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

// Marks the trade-in device title as a heading for accessibility
internal object PdpTradeInDeviceBladeDefaultTradeInDeviceClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Adds the heading semantic so screen readers can jump to this title; it sets no other
     * property.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
