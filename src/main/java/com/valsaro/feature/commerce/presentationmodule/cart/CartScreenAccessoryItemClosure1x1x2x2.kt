/*
 * A semantics block whose invoke ignores its receiver, so no accessibility properties are added.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object CartScreenAccessoryItemClosure1x1x2x2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) = Unit
}
