/*
 * Turns the view model's preparation of question answers for trade-in verification into a
 * no-argument callback that is run on each invocation.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionRouteClosure2x2(private val viewModel: VerifyTradeInDeviceConditionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.prepareQuestionAnswersForVerifyTradeIn()
    }
}
