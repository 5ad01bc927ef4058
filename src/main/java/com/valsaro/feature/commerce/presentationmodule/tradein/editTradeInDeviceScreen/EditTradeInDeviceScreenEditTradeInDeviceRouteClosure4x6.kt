/*
 * Callback that asks the view model it holds to show the remove-trade-in alert dialog and keeps no
 * state of its own.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

internal class EditTradeInDeviceScreenEditTradeInDeviceRouteClosure4x6(private val viewModel: EditTradeInDeviceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showRemoveTradeInAlertDialog()
    }
}
