package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Callback that reruns the E911 address load on its view model.
 */
class E911AddressRetry(
    private val model: VerifyShippingAddressViewModel
) : () -> Unit {
    override fun invoke() {
        model.loadE911Address()
    }
}
