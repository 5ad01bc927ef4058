/*
 * Sets a node's accessibility content description to the description string captured at
 * construction, so accessibility services read that string for the node.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x2x1x1x1(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = description
    }
}
