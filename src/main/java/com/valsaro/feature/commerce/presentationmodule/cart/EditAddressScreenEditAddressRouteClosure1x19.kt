/*
 * Wraps the view model's validateTextField as a no-argument callback, adding no logic of its own.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class EditAddressScreenEditAddressRouteClosure1x19(
    private val viewModel: EditAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.validateTextField()
    }
}
