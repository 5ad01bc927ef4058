/*
 * Callback that asks the view model to remove the trade-in and passes it a completion lambda that
 * calls onClose with true.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

internal class EditTradeInDeviceScreenEditTradeInDeviceRouteClosure4x3(
    private val viewModel: EditTradeInDeviceViewModel,
    private val onClose: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // onClose runs only if removeTradeIn invokes this lambda, not when the removal is
        // requested.
        viewModel.removeTradeIn { onClose(true) }
    }
}
