/*
 * Forwards a field's new text and its index to the view model's onFieldValueChange, in that order.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x5(
    private val viewModel: EditAddressViewModel
) : (String, Int) -> Unit {
    override fun invoke(value: String, index: Int) {
        viewModel.onFieldValueChange(value, index)
    }
}
