/*
 * Forwards each invoke directly to navigateToNextScreen, with nothing before or after it.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure8x1x6x1(
    val navigateToNextScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToNextScreen.invoke()
    }
}
