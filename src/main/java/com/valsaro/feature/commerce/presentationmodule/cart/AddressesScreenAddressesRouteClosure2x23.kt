/*
 * Passes each new state string unchanged to the view model's updateE911State; returns nothing to
 * the caller.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x23(
    private val viewModel: AddressesViewModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateE911State(value)
    }
}
