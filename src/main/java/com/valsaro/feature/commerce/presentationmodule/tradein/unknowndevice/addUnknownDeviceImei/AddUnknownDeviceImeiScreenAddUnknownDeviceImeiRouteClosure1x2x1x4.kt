/*
 * Callback that passes each modal load event string unchanged to the view model's onModalLoadEvent
 * handler.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x4(private val viewModel: AddUnknownDeviceImeiViewModel) :
    (String) -> Unit {
    override fun invoke(event: String) {
        viewModel.onModalLoadEvent(event)
    }
}
