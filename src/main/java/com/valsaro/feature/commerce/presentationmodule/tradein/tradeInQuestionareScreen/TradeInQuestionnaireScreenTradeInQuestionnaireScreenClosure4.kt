/*
 * Receives a callback argument but never calls it, so nothing runs.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireScreenClosure4 : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
    }
}
