/*
 * No-argument callback that forwards to the view model's enterDifferentDevice, holding only the
 * view model reference.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x3(private val viewModel: AddUnknownDeviceImeiViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.enterDifferentDevice()
    }
}
