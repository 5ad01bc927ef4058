/*
 * Wraps the view model's loadConditionQuestions call as a no-argument function, so it can be
 * handed to onError.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

class ReloadConditionQuestions (
    private val viewModel: TradeInQuestionnaireViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.loadConditionQuestions()
    }
}
