/*
 * Semantics block whose body sets nothing, so invoking it leaves the receiver unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object PlaceOrderScreenPaymentMethodViewClosure : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}
