/*
 * Forwards each string event it receives unchanged to the view model's modal load event handler,
 * which makes a string-accepting callback.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionRouteClosure2x3(private val viewModel: VerifyTradeInDeviceConditionViewModel) : (String) -> Unit {
    override fun invoke(event: String) {
        viewModel.onModalLoadEvent(event)
    }
}
