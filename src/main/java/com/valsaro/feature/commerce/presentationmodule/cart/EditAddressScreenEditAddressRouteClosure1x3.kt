/*
 * Passes each address string the callback receives straight to the view model's updateAddress.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x3(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(address: String) {
        viewModel.updateAddress(address)
    }
}
