/*
 * Callback that asks the view model to reload its UI state on each call.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

internal class PPUAddressScreenPPUAddressRouteClosure1x3(
    private val viewModel: PPUAddressViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reloadUiState()
    }
}
