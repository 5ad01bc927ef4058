/*
 * Wraps the view model's city validation as a no-argument callback for the screen.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x14(
    private val viewModel: EditAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.validateCity()
    }
}
