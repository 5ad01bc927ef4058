/*
 * Passes each city string the callback receives straight to the view model's updateCity.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x13(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(city: String) {
        viewModel.updateCity(city)
    }
}
