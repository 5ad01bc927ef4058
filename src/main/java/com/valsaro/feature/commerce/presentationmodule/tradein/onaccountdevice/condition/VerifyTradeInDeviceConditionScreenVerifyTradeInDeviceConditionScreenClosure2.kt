/*
 * Semantics block that sets a node's content description to the fixed text "Loading"; being a
 * stateless object, one instance serves every use.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure2 : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.contentDescription = "Loading"
    }
}
