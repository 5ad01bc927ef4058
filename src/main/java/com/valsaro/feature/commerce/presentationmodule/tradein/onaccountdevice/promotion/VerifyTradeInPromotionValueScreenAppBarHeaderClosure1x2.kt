/*
 * Semantics lambda that marks its node as a heading, so accessibility services treat it as one.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object VerifyTradeInPromotionValueScreenAppBarHeaderClosure1x2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }

}
