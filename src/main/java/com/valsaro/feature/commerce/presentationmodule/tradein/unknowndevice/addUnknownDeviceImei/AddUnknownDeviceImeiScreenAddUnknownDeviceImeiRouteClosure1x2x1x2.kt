/*
 * No-argument callback that triggers validateImeiNumber. It passes no IMEI, so the view model must
 * validate from its own state.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x2(private val viewModel: AddUnknownDeviceImeiViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.validateImeiNumber()
    }
}
