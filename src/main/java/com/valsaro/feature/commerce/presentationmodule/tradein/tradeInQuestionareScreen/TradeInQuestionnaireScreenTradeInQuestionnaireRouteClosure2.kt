/*
 * A callback singleton taking no arguments; calling invoke has no effect.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireRouteClosure2 : () -> Unit {
    override fun invoke() {
    }
}
