/*
 * A no-argument callback that keeps one view model and asks it to prepare the question answers for
 * trade-in verification.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

internal class VerifyTradeInDeviceConditionScreenVerifyTradeInDeviceConditionRouteClosure2x2(
    private val viewModel: VerifyTradeInDeviceConditionViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.prepareQuestionAnswersForVerifyTradeIn()
    }
}
