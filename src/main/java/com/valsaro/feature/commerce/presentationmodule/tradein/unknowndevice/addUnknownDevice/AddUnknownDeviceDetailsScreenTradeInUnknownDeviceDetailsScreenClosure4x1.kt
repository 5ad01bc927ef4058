package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Accessibility semantics for the loading indicator. Sets a content
 * description of "Loading" so screen readers can announce the wait.
 */
internal object AddUnknownDeviceDetailsScreenTradeInUnknownDeviceDetailsScreenClosure4x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // The literal text is what screen readers announce; it is not taken from string resources.
        semanticsPropertyReceiver.contentDescription = "Loading"
    }
}
