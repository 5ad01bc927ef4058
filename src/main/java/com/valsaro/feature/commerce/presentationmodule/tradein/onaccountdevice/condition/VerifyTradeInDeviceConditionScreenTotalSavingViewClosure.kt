/*
 * Provides an empty semantics block, so the node it is applied to gets no added accessibility
 * properties.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object VerifyTradeInDeviceConditionScreenTotalSavingViewClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
