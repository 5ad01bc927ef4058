/*
 * Passes each new zip string unchanged to the view model's updateE911Zip; returns nothing to the
 * caller.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x24(
    private val viewModel: AddressesViewModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateE911Zip(value)
    }
}
