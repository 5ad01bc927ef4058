/*
 * Provides a semantics block that leaves the receiver untouched and adds no accessibility
 * properties to its node.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object VerifyTradeInDeviceConditionScreenTradeInRowViewClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
