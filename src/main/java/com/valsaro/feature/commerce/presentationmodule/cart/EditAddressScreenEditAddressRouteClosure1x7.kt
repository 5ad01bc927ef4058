/*
 * Passes each first-name string the callback receives straight to the view model's
 * updateFirstName.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x7(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(firstName: String) {
        viewModel.updateFirstName(firstName)
    }
}
