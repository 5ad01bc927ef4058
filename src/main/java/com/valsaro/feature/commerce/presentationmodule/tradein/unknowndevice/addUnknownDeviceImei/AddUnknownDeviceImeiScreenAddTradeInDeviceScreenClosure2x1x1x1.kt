/*
 * Semantics block that marks the element it is applied to as a heading, so accessibility services
 * treat it as one.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object AddUnknownDeviceImeiScreenAddTradeInDeviceScreenClosure2x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
