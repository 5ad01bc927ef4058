/*
 * No-argument callback whose sole effect is calling savePPUAndE911Address on the captured view
 * model.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x10(
    private val viewModel: AddressesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.savePPUAndE911Address()
    }
}
