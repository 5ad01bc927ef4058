/*
 * Callback that only clears the view model's error info, without running any action attached to
 * the error.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x1x2(private val viewModel: AddUnknownDeviceImeiViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
