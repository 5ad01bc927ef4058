/*
 * Clears the view model's error info and does nothing else, so the screen stays where it is.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class VerifyShippingAddressScreenVerifyShippingAddressRouteClosure2x2(
    private val viewModel: VerifyShippingAddressViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
