/*
 * Click handler that asks the view model it holds to dismiss the device-info-unavailable alert
 * dialog.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

internal class EditTradeInDeviceScreenEditTradeInDeviceRouteClosure4x1(private val viewModel: EditTradeInDeviceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissDeviceInfoUnavailableAlertDialog()
    }
}
