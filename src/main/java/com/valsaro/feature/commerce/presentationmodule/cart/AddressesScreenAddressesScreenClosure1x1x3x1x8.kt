/*
 * Supplies a semantics lambda that sets no properties, so the receiver stays unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Empty semantics block.
 */
internal object AddressesScreenAddressesScreenClosure1x1x3x1x8 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
