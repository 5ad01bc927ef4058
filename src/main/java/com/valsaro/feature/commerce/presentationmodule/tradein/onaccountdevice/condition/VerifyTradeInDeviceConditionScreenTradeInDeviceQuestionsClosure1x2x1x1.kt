/*
 * Provides an empty semantics block, so the node it is applied to gets no added accessibility
 * properties.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object VerifyTradeInDeviceConditionScreenTradeInDeviceQuestionsClosure1x2x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {}
}
