/*
 * No-argument callback whose sole effect is calling validateE911Zip on the captured view model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x27(
    private val viewModel: AddressesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.validateE911Zip()
    }
}
