/*
 * Two-argument callback passing the open flag and the nullable label, unchanged and in order, to
 * the view model's openCloseDropdown.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class AddressesScreenAddressesRouteClosure2x13(
    private val viewModel: AddressesViewModel,
) : Function2<Boolean, String?, Unit> {
    override fun invoke(isOpen: Boolean, label: String?) {
        viewModel.openCloseDropdown(isOpen, label)
    }
}
