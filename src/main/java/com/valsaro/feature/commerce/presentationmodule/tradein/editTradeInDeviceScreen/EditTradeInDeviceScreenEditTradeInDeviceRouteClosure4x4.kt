/*
 * Index callback that passes the chosen position straight to the view model's updateSelectedIndex,
 * with no range check here.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

internal class EditTradeInDeviceScreenEditTradeInDeviceRouteClosure4x4(private val viewModel: EditTradeInDeviceViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.updateSelectedIndex(index)
    }
}
