/*
 * Stateless singleton lambda that flags a node's semantics as a heading when applied inside a
 * semantics block.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object DeviceConnectionChargeBottomSheetBottomSheetContentClosure3x2x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.heading()
    }
}
