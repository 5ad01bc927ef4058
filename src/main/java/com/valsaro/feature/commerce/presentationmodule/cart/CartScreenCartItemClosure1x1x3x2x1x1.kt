/*
 * A semantics lambda that gives the receiving node one fixed content description, which
 * accessibility services read out for that element, whatever the cart's contents.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object CartScreenCartItemClosure1x1x3x2x1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "your Device"
    }
}
