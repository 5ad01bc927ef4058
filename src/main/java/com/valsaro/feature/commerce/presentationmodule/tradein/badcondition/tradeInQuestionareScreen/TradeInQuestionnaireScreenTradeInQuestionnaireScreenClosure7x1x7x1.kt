/*
 * A callback that forwards each invocation unchanged to the navigateToNextScreen function passed
 * in at construction.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure7x1x7x1(
    private val navigateToNextScreen: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToNextScreen()
    }
}
