/*
 * Text-change callback that forwards each entered IMEI string unchanged to the view model's
 * updateImeiNumber.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x1(private val viewModel: AddUnknownDeviceImeiViewModel) :
    (String) -> Unit {
    override fun invoke(imei: String) {
        viewModel.updateImeiNumber(imei)
    }
}
