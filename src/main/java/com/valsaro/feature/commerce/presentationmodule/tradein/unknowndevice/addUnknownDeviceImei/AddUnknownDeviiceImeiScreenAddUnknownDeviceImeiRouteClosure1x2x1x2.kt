/*
 * No-argument callback that asks the view model to validate its current IMEI number.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x2(
    private val viewModel: AddUnknownDeviceImeiViewModel
) : () -> Unit {

    override fun invoke() = viewModel.validateImeiNumber()
}
