/*
 * A stateless singleton passed where a semantics lambda is expected. Every invocation sets the
 * receiver's content description to the same constant, so calling it twice changes nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeScreenBottomSheetHoursTemplateClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }
}
