/*
 * Sets a node's accessibility content description to the title captured at construction; each
 * invocation writes the same string to the receiver.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x2x2x1(private val title: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = title
    }
}
