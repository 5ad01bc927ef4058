/*
 * Provides an empty semantics block that sets nothing on the receiver, so its node gains no
 * accessibility properties.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object VerifyTradeInDeviceConditionScreenTradeinRowViewRecurringClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
