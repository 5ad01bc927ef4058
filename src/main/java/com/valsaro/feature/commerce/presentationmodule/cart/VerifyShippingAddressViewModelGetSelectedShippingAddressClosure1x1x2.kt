/*
 * Retry callback that, when invoked, reloads the selected shipping address on the given view
 * model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class VerifyShippingAddressViewModelGetSelectedShippingAddressClosure1x1x2(
    private val model: VerifyShippingAddressViewModel
) : () -> Unit {
    override fun invoke() {
        model.loadSelectedShippingAddress()
    }
}
