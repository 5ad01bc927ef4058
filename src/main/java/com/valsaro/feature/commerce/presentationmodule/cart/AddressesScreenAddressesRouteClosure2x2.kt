/*
 * Calls only resetErrorInfo, unlike the variant that also runs the error's user action.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x2(
    private val viewModel: AddressesViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
