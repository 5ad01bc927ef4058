/*
 * Callback that only clears the view model's error info and runs no further action when invoked.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x2(
    private val tradeInDeviceViewModel: AddUnknownDeviceImeiViewModel
): () -> Unit {
    override fun invoke() {
        tradeInDeviceViewModel.resetErrorInfo()
    }
}
