/*
 * Clears the view model's error info as a no-argument callback, without running any user action.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x2(
    private val viewModel: EditAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
