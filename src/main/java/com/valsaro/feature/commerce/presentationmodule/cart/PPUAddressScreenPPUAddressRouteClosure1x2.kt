/*
 * Callback that only resets the view model's error info when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class PPUAddressScreenPPUAddressRouteClosure1x2(
    private val viewModel: PPUAddressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
