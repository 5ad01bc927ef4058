/*
 * Sets a node's accessibility content description to the subtitle captured at construction, so
 * that text is what accessibility services announce for it.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x2x3x1(private val subtitle: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = subtitle
    }
}
