/*
 * No-argument callback whose sole effect is calling validateState on the captured view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x6(
    private val viewModel: AddressesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.validateState()
    }
}
