/*
 * Forwards each invoke to the stored resetError callback and does no other work.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal class TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure8x1x3x1(
    val resetError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        resetError.invoke()
    }
}
