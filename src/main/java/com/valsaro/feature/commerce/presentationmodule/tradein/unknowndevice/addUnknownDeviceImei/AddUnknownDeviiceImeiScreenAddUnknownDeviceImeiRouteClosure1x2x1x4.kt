/*
 * Callback that passes the received modal load event string straight to the view model's
 * onModalLoadEvent.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

internal class AddUnknownDeviiceImeiScreenAddUnknownDeviceImeiRouteClosure1x2x1x4(
    private val viewModel: AddUnknownDeviceImeiViewModel
) : (String) -> Unit {

    override fun invoke(event: String) = viewModel.onModalLoadEvent(event)
}
