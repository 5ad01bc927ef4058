/*
 * Passes navigateUp to clearQuestionsAndNavigate as its argument, so whether or when navigateUp
 * runs depends on that function.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure8x1x1x1(
    val clearQuestionsAndNavigate: (() -> Unit) -> Unit,
    val navigateUp: () -> Unit
) : () -> Unit {
    override fun invoke() {
        clearQuestionsAndNavigate(navigateUp)
    }
}
