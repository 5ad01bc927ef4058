/*
 * A callback object with no parameters whose invoke does nothing.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.badcondition.tradeInQuestionareScreen

internal object TradeInQuestionnaireScreenTradeInQuestionnaireRouteClosure3 : () -> Unit {
    override fun invoke() = Unit
}
