/*
 * No-argument callback that forwards each invocation to the view model's enterDifferentDevice.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x3(
    private val viewModel: AddUnknownDeviceImeiViewModel
) : () -> Unit {

    override fun invoke() = viewModel.enterDifferentDevice()
}
