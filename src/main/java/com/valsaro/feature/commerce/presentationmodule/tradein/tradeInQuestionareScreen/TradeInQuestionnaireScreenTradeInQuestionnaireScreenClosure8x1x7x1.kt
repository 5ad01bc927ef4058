/*
 * Hands clearQuestionsAndNavigate a new lambda wrapping navigateToNextScreen, so that function
 * decides whether and when the next screen opens.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure8x1x7x1(
    val clearQuestionsAndNavigate: (() -> Unit) -> Unit,
    val navigateToNextScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        clearQuestionsAndNavigate {
            navigateToNextScreen.invoke()
        }
    }
}
