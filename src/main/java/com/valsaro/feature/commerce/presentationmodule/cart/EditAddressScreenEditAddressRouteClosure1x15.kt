/*
 * Passes each state string the callback receives straight to the view model's updateState.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x15(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(state: String) {
        viewModel.updateState(state)
    }
}
