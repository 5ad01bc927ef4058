/*
 * Does nothing when invoked; a callback with no side effects.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object VerifyShippingAddressScreenVerifyShippingAddressScreenPreviewClosure2 : Function0<Unit> {

    override fun invoke() {
    }
}
