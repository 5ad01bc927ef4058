/*
 * Callback that reruns the billing address load on its view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

class BillingAddressRetry(
    private val model: VerifyShippingAddressViewModel
) : () -> Unit {
    override fun invoke() {
        model.loadSelectedBillingAddress()
    }
}
