/*
 * Empty callback: invoking it changes no state and returns Unit.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal object VerifyShippingAddressScreenVerifyShippingAddressScreenPreviewClosure3 : Function0<Unit> {

    override fun invoke() {
    }
}
