/*
 * Semantics lambda that leaves its receiver untouched; as an object, one shared instance serves
 * every call site.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object VerifyTradeInPromotionValueScreenShowRowViewWithClosure1x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }
}
