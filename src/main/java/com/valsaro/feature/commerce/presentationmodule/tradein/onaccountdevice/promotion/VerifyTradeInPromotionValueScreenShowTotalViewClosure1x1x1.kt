/*
 * Semantics lambda that changes nothing on its receiver; being an object, the same instance is
 * reused wherever it is passed.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object VerifyTradeInPromotionValueScreenShowTotalViewClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
