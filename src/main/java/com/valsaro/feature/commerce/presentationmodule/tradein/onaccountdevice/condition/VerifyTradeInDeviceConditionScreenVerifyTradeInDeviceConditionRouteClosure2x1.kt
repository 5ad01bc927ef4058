/*
 * Turns the view model's reload of its UI state into a no-argument callback that can be passed
 * where one is expected.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionRouteClosure2x1(private val viewModel: VerifyTradeInDeviceConditionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.reloadUiState()
    }
}
