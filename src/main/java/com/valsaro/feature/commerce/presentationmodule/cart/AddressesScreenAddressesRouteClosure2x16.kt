/*
 * Forwards a new field value and its index, in that order and unchanged, to the view model's
 * onE911FieldValueChange.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x16(
    private val viewModel: AddressesViewModel,
) : Function2<String, Int, Unit> {
    override fun invoke(value: String, index: Int) {
        viewModel.onE911FieldValueChange(value, index)
    }
}
