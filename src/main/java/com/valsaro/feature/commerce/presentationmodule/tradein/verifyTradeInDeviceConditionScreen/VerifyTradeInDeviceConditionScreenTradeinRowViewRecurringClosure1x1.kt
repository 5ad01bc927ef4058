/*
 * A semantics block that sets no property on the receiver it is given when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object VerifyTradeInDeviceConditionScreenTradeinRowViewRecurringClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
