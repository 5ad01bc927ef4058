/*
 * Wraps the view model's first-name validation as a no-argument callback for the screen.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x8(
    private val viewModel: EditAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.validateFirstName()
    }
}
