package com.valsaro.feature.commerce.presentationmodule.cart

/**
 * Callable interface for retrying service layer for invalid case.
 */
class SavePpuAndE911AddressInvalidRetry(
    private val viewModel: AddressesViewModel,
) : () -> Unit {
    override fun invoke() {
        // Re-runs the whole save after the address came back invalid.
        viewModel.savePPUAndE911Address()
    }
}
