/*
 * Passes each last-name string the callback receives straight to the view model's updateLastName.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x9(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(lastName: String) {
        viewModel.updateLastName(lastName)
    }
}
