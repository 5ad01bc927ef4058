/*
 * Semantics lambda that sets nothing on its receiver; as an object, every use shares the same
 * instance.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object VerifyTradeInPromotionValueScreenStepsWithDetailsClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Sets no semantics properties.
    }

}
