/*
 * A callback singleton taking no arguments whose invoke does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireRouteClosure : () -> Unit {
    override fun invoke() {
    }
}
