/*
 * Passes each extra-address string the callback receives straight to the view model's
 * updateExtraAddress.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x11(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(extraAddress: String) {
        viewModel.updateExtraAddress(extraAddress)
    }
}
