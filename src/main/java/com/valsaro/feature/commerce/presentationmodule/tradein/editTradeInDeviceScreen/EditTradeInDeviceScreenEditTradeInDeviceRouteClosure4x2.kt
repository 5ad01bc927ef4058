/*
 * No-argument callback that asks the view model it holds to dismiss the remove-trade-in alert
 * dialog.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

internal class EditTradeInDeviceScreenEditTradeInDeviceRouteClosure4x2(private val viewModel: EditTradeInDeviceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.dismissRemoveTradeInAlertDialog()
    }
}
