/*
 * A stateless singleton used as a semantics block. Invoking it assigns one fixed content
 * description to the receiving node, replacing any earlier value set on that receiver.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeScreenBottomSheetDescriptionTemplateClosure1x2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }
}
