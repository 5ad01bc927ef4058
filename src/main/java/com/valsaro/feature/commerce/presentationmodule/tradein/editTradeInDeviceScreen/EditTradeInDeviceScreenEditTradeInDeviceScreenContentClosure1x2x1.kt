/*
 * Semantics lambda that marks the node it is applied to as a heading, so accessibility services
 * can move between headings; it is a stateless singleton.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object EditTradeInDeviceScreenEditTradeInDeviceScreenContentClosure1x2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
