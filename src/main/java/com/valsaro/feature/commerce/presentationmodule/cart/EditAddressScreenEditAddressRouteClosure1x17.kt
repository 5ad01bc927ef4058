/*
 * Passes each zip string the callback receives straight to the view model's updateZip.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x17(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(zip: String) {
        viewModel.updateZip(zip)
    }
}
