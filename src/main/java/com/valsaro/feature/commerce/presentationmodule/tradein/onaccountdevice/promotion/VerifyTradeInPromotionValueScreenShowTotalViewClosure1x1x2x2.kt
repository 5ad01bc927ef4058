/*
 * Semantics lambda that assigns an empty string as the receiver's content description; as an
 * object it is a single instance shared by all callers.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object VerifyTradeInPromotionValueScreenShowTotalViewClosure1x1x2x2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        clearAndSetSemantics.contentDescription = ""
    }

}
