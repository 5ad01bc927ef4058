/*
 * Forwards the Boolean visibility flag it receives to the view model's showBanner, unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x20(
    private val viewModel: EditAddressViewModel
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        viewModel.showBanner(visible)
    }
}
