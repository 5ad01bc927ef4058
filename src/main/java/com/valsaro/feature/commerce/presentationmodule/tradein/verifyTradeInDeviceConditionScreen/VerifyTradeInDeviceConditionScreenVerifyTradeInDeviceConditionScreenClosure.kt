/*
 * A semantics block that sets the content description to "Loading", so accessibility services
 * announce that text for the element it is attached to.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionScreenClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Loading"
    }
}
