/*
 * Passes each notes string the callback receives straight to the view model's updateNotes.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x12(
    private val viewModel: EditAddressViewModel
) : (String) -> Unit {
    override fun invoke(notes: String) {
        viewModel.updateNotes(notes)
    }
}
