package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Callable interface for retrying service layer for error case.
 */
class SavePpuAndE911AddressRetry(
    private val viewModel: AddressesViewModel
) : () -> Unit {
    override fun invoke() {
        // Re-runs the whole save after a failed request.
        viewModel.savePPUAndE911Address()
    }
}
