/*
 * Supplies a semantics block that sets no properties, so the modifier using it adds no
 * accessibility information.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object VerifyTradeInDeviceConditionScreenEditableTradeInDeviceClosure1x1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
