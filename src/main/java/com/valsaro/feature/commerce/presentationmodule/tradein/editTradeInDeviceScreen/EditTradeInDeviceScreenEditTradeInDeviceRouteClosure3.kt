/*
 * Sets the content description of the semantics receiver it is applied to to the fixed text
 * "Loading"; as a singleton object it holds no state and can be shared.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object EditTradeInDeviceScreenEditTradeInDeviceRouteClosure3 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.contentDescription = "Loading"
    }
}
