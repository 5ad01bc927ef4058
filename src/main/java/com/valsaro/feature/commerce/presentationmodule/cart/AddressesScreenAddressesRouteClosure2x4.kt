/*
 * Passes each new city string unchanged to the view model's updateCity; returns nothing to the
 * caller.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x4(
    private val viewModel: AddressesViewModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateCity(value)
    }
}
