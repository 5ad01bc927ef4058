/*
 * Passes each new extra-address string unchanged to the view model's updateE911ExtraAddress;
 * returns nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x21(
    private val viewModel: AddressesViewModel,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        viewModel.updateE911ExtraAddress(value)
    }
}
