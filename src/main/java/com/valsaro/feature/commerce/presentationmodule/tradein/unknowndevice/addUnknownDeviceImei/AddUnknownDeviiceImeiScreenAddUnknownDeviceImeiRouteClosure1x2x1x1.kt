/*
 * Callback that takes the entered IMEI text and passes it unchanged to the view model's
 * updateImeiNumber.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x1(
    private val viewModel: AddUnknownDeviceImeiViewModel
) : (String) -> Unit {

    override fun invoke(imei: String) = viewModel.updateImeiNumber(imei)
}
