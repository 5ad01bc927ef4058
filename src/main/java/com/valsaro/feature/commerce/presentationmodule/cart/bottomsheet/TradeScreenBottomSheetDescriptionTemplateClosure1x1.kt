/*
 * A stateless singleton applied as a semantics block. Each call overwrites the node's content
 * description with the same constant string, so repeated application yields identical semantics.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object TradeScreenBottomSheetDescriptionTemplateClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.contentDescription = ""
    }
}
